/*
 * Contract for starting, stopping and feeding location tracking, implemented by StatusNotifierImpl
 * with the platform LocationManager.
 */
package notifier;

import android.location.Location;

/**
 * Keeps the driver's location status while the connection service runs: shown while it receives
 * location updates, hidden when they are stopped.
 */
public interface StatusNotifier {

    void show();

    void hide();

    boolean isShown();

    void update(Location value);
}
