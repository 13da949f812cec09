// Stand-in: the image picker library (com.github.dhaval2404:imagepicker, not served here): ImagePicker,
// its Companion (with(activity), also static as the library's @JvmStatic makes it) and
// ImagePicker.Builder. Only the members PhotoReportActivity calls. The stand-in
// opens the system camera (cameraOnly) or the system image chooser for a result under the
// library's request code; it does not crop or compress, it only records those options.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public final class ImagePicker {
    /** ImagePicker.REQUEST_CODE. */
    public static final int REQUEST_CODE = 2404;

    public static final Companion Companion = new Companion();

    /** The static form of Companion.with(activity). */
    public static Builder with(Activity activity) {
        return Companion.with(activity);
    }

    public static final class Companion {
        /** ImagePicker.with(activity). */
        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private boolean cameraOnly;
        private boolean crop;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** cameraOnly(). */
        public Builder cameraOnly() {
            cameraOnly = true;
            return this;
        }

        /** compress(maxSizeKb). */
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        /** maxResultSize(width, height). */
        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /** crop(). */
        public Builder crop() {
            crop = true;
            return this;
        }

        /** start(): the picked image comes back to the activity's onActivityResult. */
        public void start() {
            // The camera intent has no EXTRA_OUTPUT, so it returns at most a small thumbnail in
            // the extras, not the file Uri the library returns, and maxResultSize is ignored.
            Intent intent = cameraOnly
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
