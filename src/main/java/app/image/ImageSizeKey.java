/*
 * Value key built from width, height and an int mode, usable in hash maps and sets because equals
 * and hashCode compare all three fields.
 */
package app.image;

public class ImageSizeKey {
    private int width;
    private int height;
    private int mode;

    public ImageSizeKey(int width, int height, int mode) {
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageSizeKey key = (ImageSizeKey) o;
        if (width != key.width) return false;
        if (height != key.height) return false;
        return mode == key.mode;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 at each step: width 100, height 50 and mode 2 give (100*31+50)*31+2 =
        // 97652.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + mode;
        return result;
    }
}
