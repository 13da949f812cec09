/*
 * Turns the delegate's marker-click callback into a MapWrapper.OnMarkerClickListener call,
 * wrapping each MarkerDelegate in a new MarkerWrapper and returning the listener's boolean
 * unchanged.
 */
package app.maps;

import java.util.Objects;

import app.mapdelegate.MarkerClickCallback;
import app.mapinternal.MarkerDelegate;
import app.mapmodel.MarkerWrapper;
import app.maps.MapWrapper.OnMarkerClickListener;

final class MarkerClickStub extends MarkerClickCallback {
    final OnMarkerClickListener listener;

    MarkerClickStub(MapWrapper map, OnMarkerClickListener onMarkerClickListener) {
        listener = onMarkerClickListener;
        Objects.requireNonNull(map);
    }

    @Override
    public final boolean onMarkerClick(MarkerDelegate markerDelegate) {
        return listener.onMarkerClick(new MarkerWrapper(markerDelegate));
    }
}
