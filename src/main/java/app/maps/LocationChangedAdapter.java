/*
 * Passes location updates from an app LocationSource to the map delegate's LocationCallback;
 * LocationSourceStub builds a new one on each activate call.
 */
package app.maps;

import android.location.Location;
import android.os.RemoteException;

import java.util.Objects;

import app.mapdelegate.LocationCallback;
import app.mapmodel.RemoteCallException;

final class LocationChangedAdapter implements LocationSource.OnLocationChangedListener2 {
    final LocationCallback listener;

    LocationChangedAdapter(LocationSourceStub sourceStub, LocationCallback locationCallback) {
        listener = locationCallback;
        Objects.requireNonNull(sourceStub);
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The listener method declares no checked exceptions, so the RemoteException is rethrown
        // inside the unchecked RemoteCallException.
        try {
            listener.onLocationChanged(location);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
