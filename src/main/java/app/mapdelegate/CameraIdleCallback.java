/*
 * An abstract class rather than an interface: handlers subclass it and override onCameraIdle.
 */
package app.mapdelegate;

/**
 * Called by the renderer when the camera stops moving.
 */
public abstract class CameraIdleCallback {
    public abstract void onCameraIdle();
}
