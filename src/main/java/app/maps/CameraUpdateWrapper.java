/*
 * Holds a non-null ObjectWrapper that MapWrapper.moveCamera and animateCamera unwrap and pass to
 * the map delegate.
 */
package app.maps;

import app.common.Checks;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class CameraUpdateWrapper {
    private final ObjectWrapper delegate;

    CameraUpdateWrapper(ObjectWrapper objectWrapper) {
        delegate = (ObjectWrapper) Checks.checkNotNull(objectWrapper);
    }

    public final ObjectWrapper getDelegate() {
        return delegate;
    }
}
