/*
 * MarkerWrapper forwards to these one for one, turning any RemoteException into
 * RemoteCallException.
 */
package app.mapinternal;

import android.os.RemoteException;

/**
 * A marker as the renderer keeps it.
 */
public interface MarkerDelegate {
    void remove() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setTag(Object tag) throws RemoteException;

    Object getTag() throws RemoteException;
}
