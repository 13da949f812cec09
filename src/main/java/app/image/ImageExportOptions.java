/*
 * Bundles the settings for one image export: target width and height, a Bitmap compression format
 * and its quality, a name, a path and an ImageSizeKey. Each value is returned unchanged by its
 * getter.
 */
package app.image;

import android.graphics.Bitmap;

public class ImageExportOptions {
    private int width;
    private int height;
    private Bitmap.CompressFormat format;

    /**
     * Stored without any range check; Bitmap.compress, which takes this CompressFormat, expects
     * quality from 0 to 100.
     */
    private int quality;
    private String name;
    private String path;
    private ImageSizeKey key;

    public ImageExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String name, String path, ImageSizeKey key) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.name = name;
        this.path = path;
        this.key = key;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public ImageSizeKey getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
