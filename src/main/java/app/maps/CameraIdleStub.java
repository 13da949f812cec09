/*
 * Adapts the map delegate's camera-idle callback to a MapWrapper.OnCameraIdleListener and forwards
 * each idle event unchanged.
 */
package app.maps;

import java.util.Objects;

import app.mapdelegate.CameraIdleCallback;
import app.maps.MapWrapper.OnCameraIdleListener;

final class CameraIdleStub extends CameraIdleCallback {
    final OnCameraIdleListener listener;

    CameraIdleStub(MapWrapper map, OnCameraIdleListener onCameraIdleListener) {
        listener = onCameraIdleListener;
        // The map is only null-checked, never stored.
        Objects.requireNonNull(map);
    }

    @Override
    public final void onCameraIdle() {
        listener.onCameraIdle();
    }
}
