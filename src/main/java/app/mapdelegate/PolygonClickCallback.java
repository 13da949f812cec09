/*
 * Receives the raw PolygonDelegate; a PolygonWrapper around it reads tag and fill colour
 * unchecked.
 */
package app.mapdelegate;

import app.mapinternal.PolygonDelegate;

/**
 * Called by the renderer when a clickable polygon is tapped.
 */
public abstract class PolygonClickCallback {
    public abstract void onPolygonClick(PolygonDelegate polygon);
}
