/*
 * Builds a preset crop-screen request: a rectangular crop, no rotation, auto-zoom up to 2, zero
 * initial window padding, and JPEG output at quality 80 with a 1600x1600 RESIZE_INSIDE size
 * request. Callers still launch the returned builder themselves.
 */
package ua.com.soltetec.driver.utils;

import android.graphics.Bitmap;

import ua.com.soltetec.cropper.CropImage;
import ua.com.soltetec.cropper.CropImageView;

public abstract class ImageCropHelper {

    public static CropImage.ActivityBuilder createCropBuilder() {
        return CropImage.activity(null)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setOutputCompressQuality(80)
                .setAllowRotation(false)
                .setRequestedSize(1600, 1600, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAutoZoomEnabled(true)
                .setInitialCropWindowPaddingRatio(0f)
                .setMaxZoom(2);
    }
}
