/*
 * Encodes text with ZXing's MultiFormatWriter in the chosen barcode format and paints the
 * resulting matrix into an ARGB_8888 Bitmap. Each matrix cell becomes one pixel, onColor where the
 * cell is set and offColor elsewhere.
 */
package ua.com.soltetec.driver.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public abstract class QrCodeBitmap {
    public static int DEFAULT_MARGIN = -1;

    public static Bitmap encodeBitmap(String contents,
                                      BarcodeFormat format,
                                      int imageHeight, int imageWidth, int margin, int onColor, int offColor) throws WriterException {
        Map<EncodeHintType, Object> hints = null;
        // DEFAULT_MARGIN leaves hints null, so the writer uses its own default margin; any other
        // value, including 0, is passed as the MARGIN hint.
        if (margin != DEFAULT_MARGIN) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, margin);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = writer.encode(contents, format, imageWidth,
                imageHeight, hints);
        // The matrix can differ from the requested size, so the pixel array and bitmap use the
        // matrix's own width and height.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? onColor : offColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
