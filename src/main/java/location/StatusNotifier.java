/*
 * Contract for registering and unregistering location listeners, which LocationFeed implements
 * with the platform providers.
 */
package location;

import app.maps.LocationSource.OnLocationChangedListener2;

/**
 * Hands the device's location fixes to the maps that show the driver's position (BaseMapView is
 * the maps' location source and registers here while a map asks for fixes).
 */
public interface StatusNotifier {
    void addListener(OnLocationChangedListener2 listener);

    void removeListener(OnLocationChangedListener2 listener);
}
