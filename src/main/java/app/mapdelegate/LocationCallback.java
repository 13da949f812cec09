/*
 * Declares RemoteException, so code passing fixes to the renderer must handle a failed delivery.
 */
package app.mapdelegate;

import android.location.Location;
import android.os.RemoteException;

/**
 * The renderer's receiver for location fixes.
 */
public interface LocationCallback {
    void onLocationChanged(Location location) throws RemoteException;
}
