/*
 * Forwards fill colour and tag reads and writes to the renderer's PolygonDelegate, rethrowing
 * RemoteException as RemoteCallException so callers need no try/catch. Nothing is cached here:
 * getFillColor and getTag ask the renderer each time, so they reflect changes made through any
 * other wrapper of the same polygon.
 */
package app.mapmodel;

import android.os.RemoteException;

import app.common.Checks;
import app.mapinternal.PolygonDelegate;

/**
 * A polygon on the map; fill colour and tag are kept by the renderer.
 */
public class PolygonWrapper {
    private final PolygonDelegate delegate;

    public PolygonWrapper(PolygonDelegate polygonDelegate) {
        delegate = Checks.checkNotNull(polygonDelegate);
    }

    public void setFillColor(int color) {
        try {
            delegate.setFillColor(color);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public int getFillColor() {
        try {
            return delegate.getFillColor();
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
