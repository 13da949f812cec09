/*
 * Applies a bitmap transformation to a c_2 drawable resource by running it on the drawable's
 * bitmap and handing the result back to the drawable, then returns the same resource it was given.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

import G0.c_2;

import s0.l_2;

import v0.v_2;

public class TransformationWrapper implements l_2 {
    private final l_2 transformation;

    public TransformationWrapper(l_2 wrapped) {
        transformation = (l_2) O0.j_2.d(wrapped);
    }

    @Override
    public v_2 a(Context context, v_2 resource, int width, int height) {
        c_2 drawable = (c_2) resource.get();
        w0.d_2 bitmapPool = com.bumptech.glide.b_2.c(context).f();
        Bitmap bitmap = drawable.e();
        v_2 bitmapResource = new C0.f_2(bitmap, bitmapPool);
        v_2 transformedResource = transformation.a(context, bitmapResource, width, height);
        // A transformation may hand back its input, so b() is called on the temporary bitmap
        // wrapper only when a different resource came back.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.b();
        }
        bitmap = (Bitmap) transformedResource.get();
        drawable.m(transformation, bitmap);
        return resource;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        transformation.b(messageDigest);
    }

    /**
     * Equality and hashCode both defer to the wrapped transformation, so two wrappers around equal
     * transformations compare equal and hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TransformationWrapper) {
            return transformation.equals(((TransformationWrapper) obj).transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformation.hashCode();
    }
}
