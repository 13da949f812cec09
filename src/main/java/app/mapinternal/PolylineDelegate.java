/*
 * Only removal is offered; PolylineWrapper forwards to it.
 */
package app.mapinternal;

import android.os.RemoteException;

/**
 * A line as the renderer keeps it.
 */
public interface PolylineDelegate {
    void remove() throws RemoteException;
}
