/*
 * Forwards each call to the renderer's MarkerDelegate and rethrows a checked RemoteException as
 * the unchecked RemoteCallException, so map code needs no try/catch while the failure still
 * reaches the caller with its cause.
 */
package app.mapmodel;

import android.os.RemoteException;

import app.common.Checks;
import app.mapinternal.MarkerDelegate;

/**
 * A marker on the map; the tag is kept by the renderer, so every wrapper of the same marker sees it.
 */
public class MarkerWrapper {
    private final MarkerDelegate delegate;

    public MarkerWrapper(MarkerDelegate markerDelegate) {
        // A null delegate fails here, at construction, rather than on the first forwarded call.
        delegate = Checks.checkNotNull(markerDelegate);
    }

    public void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setVisible(boolean visible) {
        try {
            delegate.setVisible(visible);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setTag(Object tag) {
        try {
            delegate.setTag(tag);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public Object getTag() {
        try {
            return delegate.getTag();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
