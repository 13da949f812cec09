// Stand-in: the option types of the app maker's image cropper (not served here), as the app uses
// them.
package ua.com.soltetec.cropper;

/**
 * Holds the two option enums only.
 */
public final class CropImageView {
    private CropImageView() {
    }

    public enum RequestSizeOptions {
        NONE,
        RESIZE_INSIDE
    }

    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
