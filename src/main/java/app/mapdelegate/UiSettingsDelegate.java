/*
 * Obtained from MapDelegate.getUiSettings; each setter turns one built-in control on or off and
 * may fail with RemoteException.
 */
package app.mapdelegate;

import android.os.RemoteException;

/**
 * The renderer's switches for its own controls.
 */
public interface UiSettingsDelegate {
    void setCompassEnabled(boolean enabled) throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    void setZoomControlsEnabled(boolean enabled) throws RemoteException;

    void setMapToolbarEnabled(boolean enabled) throws RemoteException;
}
