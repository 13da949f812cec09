/*
 * Forwards the delegate's map-loaded callback to a MapWrapper.OnMapLoadedCallback; the map
 * argument is null-checked and not stored.
 */
package app.maps;

import java.util.Objects;

import app.mapdelegate.MapLoadedCallback;
import app.maps.MapWrapper.OnMapLoadedCallback;

final class OnMapLoadedStub extends MapLoadedCallback {
    final OnMapLoadedCallback listener;

    OnMapLoadedStub(MapWrapper map, OnMapLoadedCallback onMapLoadedCallback) {
        listener = onMapLoadedCallback;
        Objects.requireNonNull(map);
    }

    @Override
    public final void onMapLoaded() {
        listener.onMapLoaded();
    }
}
