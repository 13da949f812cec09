// Stand-in: the app maker's image cropper (ua.com.soltetec.cropper) is not served here. This one
// keeps the calls the app makes: start() lets the user pick an image (no cropping) and
// getActivityResult() hands back the picked image's uri.
package ua.com.soltetec.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Authority of the FileProvider the cropper would share its output through. */
    public static String customFileProvider;

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    /**
     * The crop settings are kept only as the app set them: the stand-in returns the image as
     * picked.
     */
    public static final class ActivityBuilder {
        Bitmap.CompressFormat outputFormat;
        int outputQuality;
        int requestedWidth;
        int requestedHeight;
        CropImageView.CropShape cropShape;

        public ActivityBuilder setOutputCompressFormat(Bitmap.CompressFormat format) {
            outputFormat = format;
            return this;
        }

        public ActivityBuilder setOutputCompressQuality(int quality) {
            outputQuality = quality;
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allow) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height, CropImageView.RequestSizeOptions options) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            cropShape = shape;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean enabled) {
            return this;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            return this;
        }

        public ActivityBuilder setMaxZoom(int maxZoom) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(pickIntent(), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** The result comes back to the fragment under the given request code. */
        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(pickIntent(), requestCode);
        }

        private static Intent pickIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
    }
}
