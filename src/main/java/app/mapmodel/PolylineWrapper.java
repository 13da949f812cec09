/*
 * Holds a non-null PolylineDelegate and forwards remove to it, rethrowing RemoteException as the
 * unchecked RemoteCallException.
 */
package app.mapmodel;

import android.os.RemoteException;

import app.common.Checks;
import app.mapinternal.PolylineDelegate;

/**
 * A line on the map.
 */
public class PolylineWrapper {
    private final PolylineDelegate delegate;

    public PolylineWrapper(PolylineDelegate polylineDelegate) {
        delegate = Checks.checkNotNull(polylineDelegate);
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
