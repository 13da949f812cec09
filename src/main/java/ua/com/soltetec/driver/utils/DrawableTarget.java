/*
 * Callback base that receives a loaded Drawable, with an overridable placeholder hook and a tag
 * object that callers can attach and read back.
 */
package ua.com.soltetec.driver.utils;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public abstract class DrawableTarget {
    private Object tag;

    public void onPrepareLoad(Drawable placeHolderDrawable) {
        Intrinsics.checkNotNullParameter(placeHolderDrawable, "drawable");
    }

    public abstract void onDrawableLoaded(Drawable drawable);

    public final Object getTag() {
        return this.tag;
    }

    public final void setTag(Object obj) {
        this.tag = obj;
    }
}
