/*
 * activate gives the source the renderer's LocationCallback to feed fixes into; deactivate ends
 * that.
 */
package app.mapdelegate;

/**
 * The location source as the renderer sees it: activated while it shows the driver's position.
 */
public abstract class LocationSourceDelegate {
    public abstract void activate(LocationCallback callback);

    public abstract void deactivate();
}
