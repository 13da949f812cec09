/*
 * Exposes four map UI toggles (compass, my-location button, map toolbar and zoom controls). Each
 * setter forwards its boolean to the UI settings delegate and rethrows any RemoteException as
 * RemoteCallException, matching MapWrapper.
 */
package app.maps;

import android.os.RemoteException;

import app.mapdelegate.UiSettingsDelegate;
import app.mapmodel.RemoteCallException;

public final class UiSettingsWrapper {
    private final UiSettingsDelegate delegate;

    /**
     * MapWrapper.getUiSettings creates one of these around the delegate's settings object and
     * caches it, so callers share one instance per map.
     */
    UiSettingsWrapper(UiSettingsDelegate uiSettingsDelegate) {
        delegate = uiSettingsDelegate;
    }

    public void setCompassEnabled(boolean z) {
        try {
            delegate.setCompassEnabled(z);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setMyLocationButtonEnabled(boolean z) {
        try {
            delegate.setMyLocationButtonEnabled(z);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setMapToolbarEnabled(boolean z) {
        try {
            delegate.setMapToolbarEnabled(z);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setZoomControlsEnabled(boolean z) {
        try {
            delegate.setZoomControlsEnabled(z);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
