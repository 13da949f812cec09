// Stand-in: the image picker library (com.github.dhaval2404:imagepicker, not served here) under the
// obfuscated names the app calls: a_2 = ImagePicker, a_2.a = its companion (with(activity)),
// a_2.Builder = ImagePicker.Builder. Only the members PhotoReportActivity calls. The stand-in
// opens the system camera (cameraOnly) or the system image chooser for a result under the
// library's request code; it does not crop or compress, it only records those options.
package p1;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public final class a_2 {
    /** ImagePicker.REQUEST_CODE. */
    public static final int REQUEST_CODE = 2404;

    public static final Companion a = new Companion();

    public static final class Companion {
        /** ImagePicker.with(activity). */
        public Builder a(Activity activity) {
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
        public Builder e() {
            cameraOnly = true;
            return this;
        }

        /** compress(maxSizeKb). */
        public Builder f(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        /** maxResultSize(width, height). */
        public Builder i(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /** crop(). */
        public Builder g() {
            crop = true;
            return this;
        }

        /** start(): the picked image comes back to the activity's onActivityResult. */
        public void k() {
            Intent intent = cameraOnly
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
