/*
 * Receives the raw MarkerDelegate; a MarkerWrapper around it reads the tag unchecked.
 */
package app.mapdelegate;

import app.mapinternal.MarkerDelegate;

/**
 * Called by the renderer when a marker is tapped; true means the tap was handled.
 */
public abstract class MarkerClickCallback {
    public abstract boolean onMarkerClick(MarkerDelegate marker);
}
