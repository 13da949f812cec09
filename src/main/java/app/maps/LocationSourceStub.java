/*
 * Bridges the map delegate's location-source calls to an app LocationSource: activate wraps the
 * delegate's callback in a LocationChangedAdapter before handing it on, and deactivate is
 * forwarded unchanged.
 */
package app.maps;

import java.util.Objects;

import app.mapdelegate.LocationCallback;
import app.mapdelegate.LocationSourceDelegate;

final class LocationSourceStub extends LocationSourceDelegate {
    final LocationSource source;

    LocationSourceStub(MapWrapper map, LocationSource locationSource) {
        source = locationSource;
        Objects.requireNonNull(map);
    }

    @Override
    public final void activate(LocationCallback locationCallback) {
        LocationChangedAdapter adapter = new LocationChangedAdapter(this, locationCallback);
        source.activate(adapter);
    }

    @Override
    public final void deactivate() {
        source.deactivate();
    }
}
