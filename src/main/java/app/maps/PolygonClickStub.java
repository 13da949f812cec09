/*
 * Forwards the delegate's polygon-click callback to a MapWrapper.OnPolygonClickListener, wrapping
 * each PolygonDelegate in a new PolygonWrapper; the MapWrapper argument is only null-checked.
 */
package app.maps;

import java.util.Objects;

import app.mapdelegate.PolygonClickCallback;
import app.mapinternal.PolygonDelegate;
import app.mapmodel.PolygonWrapper;
import app.maps.MapWrapper.OnPolygonClickListener;

final class PolygonClickStub extends PolygonClickCallback {
    final OnPolygonClickListener listener;

    PolygonClickStub(MapWrapper map, OnPolygonClickListener onPolygonClickListener) {
        listener = onPolygonClickListener;
        Objects.requireNonNull(map);
    }

    @Override
    public final void onPolygonClick(PolygonDelegate polygonDelegate) {
        listener.onPolygonClick(new PolygonWrapper(polygonDelegate));
    }
}
