package ua.com.soltetec.driver.utils;

import android.graphics.Bitmap;

import ua.com.soltetec.cropper.CropImage;
import ua.com.soltetec.cropper.CropImageView;

public abstract class ImageCropHelper {

    /**
     * Crop settings: JPEG at quality 80, output resized to fit within 1600x1600, rectangular crop
     * area.
     */
    public static CropImage.b_2 createCropBuilder() {
        return CropImage.activity(null)
                .g(Bitmap.CompressFormat.JPEG)
                .h(80)
                .c(false)
                .i(1600, 1600, CropImageView.i_2.RESIZE_INSIDE)
                .d(CropImageView.b_2.RECTANGLE)
                .j(true)
                .e(0f)
                .f(2);
    }
}
