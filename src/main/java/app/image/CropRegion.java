/*
 * Holds a source rectangle, a crop rectangle, a scale and a rotation exactly as the constructor
 * receives them, with getters and no setters.
 */
package app.image;

import android.graphics.RectF;

public class CropRegion {
    private RectF sourceBounds;
    private RectF cropBounds;
    private float scale;
    private float rotation;

    public CropRegion(RectF sourceBounds, RectF cropBounds, float scale, float rotation) {
        // The RectF references are stored as given, so later changes to those rectangles show
        // through the getters.
        this.sourceBounds = sourceBounds;
        this.cropBounds = cropBounds;
        this.scale = scale;
        this.rotation = rotation;
    }

    public RectF getSourceBounds() {
        return sourceBounds;
    }

    public float getRotation() {
        return rotation;
    }

    public RectF getCropBounds() {
        return cropBounds;
    }

    public float getScale() {
        return scale;
    }
}
