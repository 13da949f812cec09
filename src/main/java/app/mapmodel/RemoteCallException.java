/*
 * Keeps the RemoteException as its cause, so getCause returns the renderer's original failure.
 */
package app.mapmodel;

import android.os.RemoteException;

/**
 * An unchecked RemoteException from the map renderer.
 */
public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
