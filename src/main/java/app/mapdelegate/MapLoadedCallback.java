/*
 * An abstract class, so a handler is an anonymous subclass overriding onMapLoaded.
 */
package app.mapdelegate;

/**
 * Called by the renderer once the map has been drawn.
 */
public abstract class MapLoadedCallback {
    public abstract void onMapLoaded();
}
