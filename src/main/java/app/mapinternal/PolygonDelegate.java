/*
 * PolygonWrapper calls each of these directly and rethrows any RemoteException as
 * RemoteCallException.
 */
package app.mapinternal;

import android.os.RemoteException;

/**
 * A polygon as the renderer keeps it.
 */
public interface PolygonDelegate {
    void setFillColor(int color) throws RemoteException;

    int getFillColor() throws RemoteException;

    void setTag(Object tag) throws RemoteException;

    Object getTag() throws RemoteException;
}
