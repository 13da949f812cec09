/*
 * Tracks the device location for the connection service and passes on only fixes that improve on
 * the previous one. show registers this object with every available provider, and hide unregisters
 * it. Provider callbacks and update both go through onLocationChanged, which filters fixes with
 * LocationUtils.isBetterLocation before handing them to locationAware with the current time.
 * bestLocation survives hide and show, so a later fix is still compared against the best fix seen
 * before.
 */
package notifier;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.utils.LocationUtils;
import ua.com.soltetec.driver.utils.PermissionUtils;

/**
 * Listens to the GPS and network providers while shown and hands each better fix to the
 * ILocationAware that the server socket reads. Without the fine location permission, or with no
 * provider, show() does nothing and isShown() stays false, so the service tries again on its next
 * start.
 */
public class StatusNotifierImpl implements StatusNotifier, LocationListener {

    private static final long MIN_TIME_MS = 1000L;

    private final Context context;
    private final ILocationAware locationAware;
    private final LocationManager locationManager;
    private Location bestLocation;
    private boolean shown;

    public StatusNotifierImpl(Context context, IBroadcast broadcast, ILocationAware locationAware) {
        this.context = context;
        this.locationAware = locationAware;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void show() {
        // A second show while shown returns here, so this object is never registered twice.
        if (shown || locationManager == null || !PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
            return;

        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, this);
                // shown becomes true only if at least one provider exists, which is what lets hide
                // rely on locationManager being non-null.
                shown = true;
            }
        }
    }

    @Override
    public void hide() {
        if (!shown)
            return;

        locationManager.removeUpdates(this);
        shown = false;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void update(Location value) {
        // An externally supplied fix goes through the same filter as a provider fix.
        onLocationChanged(value);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null && LocationUtils.isBetterLocation(location, bestLocation)) {
            bestLocation = location;
            // The timestamp passed on is the moment of acceptance, not the fix's own time.
            locationAware.setLocation(location, System.currentTimeMillis());
        }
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
