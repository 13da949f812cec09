/*
 * Shares one set of location updates among any number of map listeners. addListener registers a
 * listener, asks the GPS and network providers for updates the first time it can, and replays the
 * newest fix it holds. onLocationChanged stores each incoming fix and forwards it to every
 * registered listener. removeListener stops the provider updates once the last listener leaves,
 * and clears updatesRequested so the next addListener requests them again.
 */
package location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.maps.LocationSource.OnLocationChangedListener2;
import ua.com.soltetec.driver.utils.PermissionUtils;

/**
 * Listens to the GPS and network providers while at least one map listens, and passes every fix
 * on. A new listener gets the last known fix at once. Without the fine location permission no
 * fixes come.
 */
public class LocationFeed implements StatusNotifier, LocationListener {

    /**
     * Minimum interval between updates from each provider; it is passed with a minimum distance of
     * 0, so a fix is never held back for lack of movement.
     */
    private static final long MIN_TIME_MS = 1000L;

    private final Context context;
    private final LocationManager locationManager;
    private final List<OnLocationChangedListener2> listeners = new ArrayList<>();
    private Location lastLocation;
    private boolean updatesRequested;

    public LocationFeed(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void addListener(OnLocationChangedListener2 listener) {
        if (listener == null)
            return;
        // Duplicates are skipped, so a single removeListener undoes any number of adds of the same
        // listener.
        if (!listeners.contains(listener))
            listeners.add(listener);
        // The listener stays in the list even without permission, so it starts getting fixes once
        // a later add with permission requests updates.
        if (locationManager == null || !PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
            return;
        // Updates are requested once per listening period, not once per listener.
        if (!updatesRequested) {
            updatesRequested = true;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, this);
                    Location known = locationManager.getLastKnownLocation(provider);
                    // Of the providers' cached fixes the newest by time wins, e.g. a GPS fix at
                    // time 5000 is kept over a network fix at time 4000.
                    if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime()))
                        lastLocation = known;
                }
            }
        }
        // Every add, even a repeated one, replays the held fix, so a map can show a position
        // before the next update arrives.
        if (lastLocation != null)
            listener.onLocationChanged(lastLocation);
    }

    @Override
    public void removeListener(OnLocationChangedListener2 listener) {
        // Updates stop only when this removal empties the list; removing a listener that was never
        // added changes nothing.
        if (listeners.remove(listener) && listeners.isEmpty() && locationManager != null) {
            locationManager.removeUpdates(this);
            updatesRequested = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (OnLocationChangedListener2 listener : new ArrayList<>(listeners))
            listener.onLocationChanged(location);
    }

    // Abstract before API 30.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
