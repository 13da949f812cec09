/*
 * Wraps a map delegate behind a plain API: each method forwards to the delegate and rethrows any
 * RemoteException as the unchecked RemoteCallException, so callers need no try blocks. Objects the
 * delegate returns come back wrapped in MarkerWrapper, PolygonWrapper, PolylineWrapper or
 * UiSettingsWrapper. App listeners are wrapped in stub classes (CameraIdleStub, MarkerClickStub,
 * OnMapLoadedStub, PolygonClickStub, LocationSourceStub) that turn delegate callbacks back into
 * calls on the app interfaces. Passing null to a listener or location-source setter clears the
 * delegate's registration instead of wrapping null.
 */
package app.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.HashMap;
import java.util.Map;

import app.common.Checks;
import app.mapdelegate.MapDelegate;
import app.mapinternal.MarkerDelegate;
import app.mapmodel.MarkerWrapper;
import app.mapmodel.PolygonWrapper;
import app.mapmodel.PolylineWrapper;
import app.mapmodel.RemoteCallException;

public class MapWrapper {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(MarkerWrapper marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(PolygonWrapper polygon);
    }

    /**
     * Non-null, enforced by the constructor, and fixed for the life of this wrapper.
     */
    private final MapDelegate delegate;
    /**
     * Filled on the first getUiSettings call and reused after that.
     */
    private UiSettingsWrapper uiSettings;
    private final Map markers = new HashMap();
    private final Map polygons = new HashMap();

    public MapWrapper(MapDelegate mapDelegate) {
        delegate = (MapDelegate) Checks.checkNotNull(mapDelegate);
    }


    /**
     * A null options argument is rejected by Checks before the delegate is called; a null result
     * from the delegate is returned as null, not wrapped.
     */
    public final MarkerWrapper addMarker(MarkerOptions options) {
        try {
            Checks.checkNotNullWithMessage(options, "MarkerOptions must not be null.");
            MarkerDelegate markerDelegate = delegate.addMarker(options);
            if (markerDelegate != null) {
                // The maps library served here has no marker types, so every marker is a plain one.
                return new MarkerWrapper(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * The delegate's result goes straight into PolygonWrapper; only addMarker tests the result for
     * null.
     */
    public final PolygonWrapper addPolygon(PolygonOptions options) {
        try {
            Checks.checkNotNullWithMessage(options, "PolygonOptions must not be null");
            return new PolygonWrapper(delegate.addPolygon(options));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final PolylineWrapper addPolyline(PolylineOptions options) {
        try {
            Checks.checkNotNullWithMessage(options, "PolylineOptions must not be null");
            return new PolylineWrapper(delegate.addPolyline(options));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Unwraps the update to its ObjectWrapper; a null wrapper is rejected before getDelegate could
     * be called on it.
     */
    public final void moveCamera(CameraUpdateWrapper cameraUpdateWrapper) {
        try {
            Checks.checkNotNullWithMessage(cameraUpdateWrapper, "CameraUpdate must not be null.");
            delegate.moveCamera(cameraUpdateWrapper.getDelegate());
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void clear() {
        try {
            delegate.clear();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Read from the delegate on every call, never cached.
     */
    public final CameraPosition getCameraPosition() {
        try {
            return delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }


    /**
     * If the delegate throws on the first call, the field stays null and the next call tries
     * again; once set, the same wrapper is returned without asking the delegate.
     */
    public final UiSettingsWrapper getUiSettings() {
        try {
            if (uiSettings == null) {
                uiSettings = new UiSettingsWrapper(delegate.getUiSettings());
            }
            return uiSettings;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void animateCamera(CameraUpdateWrapper cameraUpdateWrapper) {
        try {
            Checks.checkNotNullWithMessage(cameraUpdateWrapper, "CameraUpdate must not be null.");
            delegate.animateCamera(cameraUpdateWrapper.getDelegate());
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * A non-null source gets a new LocationSourceStub on each call, which wraps each listener
     * later given to activate.
     */
    public final void setLocationSource(LocationSource locationSource) {
        try {
            if (locationSource == null) {
                delegate.setLocationSource(null);
            } else {
                delegate.setLocationSource(new LocationSourceStub(this, locationSource));
            }
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }


    /**
     * Passes the options without a null check and returns the delegate's boolean unchanged.
     */
    public boolean setMapStyle(MapStyleOptions mapStyleOptions) {
        try {
            return delegate.setMapStyle(mapStyleOptions);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * The value goes to the delegate unchanged, with no range check here.
     */
    public void setMinZoomPreference(float f) {
        try {
            delegate.setMinZoomPreference(f);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public void setMaxZoomPreference(float f) {
        try {
            delegate.setMaxZoomPreference(f);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setTrafficEnabled(boolean enabled) {
        try {
            delegate.setTrafficEnabled(enabled);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Each non-null listener is wrapped in a new CameraIdleStub, which replaces whatever listener
     * the delegate held.
     */
    public final void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) {

        try {

            if (onCameraIdleListener != null) {

                delegate.setOnCameraIdleListener(new CameraIdleStub(this, onCameraIdleListener));

            } else {

                delegate.setOnCameraIdleListener(null);
            }

        } catch (RemoteException e) {

            throw new RemoteCallException(e);
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback onMapLoadedCallback) {
        try {
            if (onMapLoadedCallback == null) {
                delegate.setOnMapLoadedCallback(null);
            } else {
                delegate.setOnMapLoadedCallback(new OnMapLoadedStub(this, onMapLoadedCallback));
            }
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }

    }

    public final void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        try {
            if (onMarkerClickListener == null) {
                delegate.setOnMarkerClickListener(null);
            } else {
                delegate.setOnMarkerClickListener(new MarkerClickStub(this, onMarkerClickListener));
            }
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    public final void setOnPolygonClickListener(OnPolygonClickListener onPolygonClickListener) {
        try {
            if (onPolygonClickListener == null) {
                delegate.setOnPolygonClickListener(null);
            } else {
                delegate.setOnPolygonClickListener(new PolygonClickStub(this, onPolygonClickListener));
            }
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * The four values reach the delegate in the order given, unchecked.
     */
    public final void setPadding(int i, int i2, int i3, int i4) {
        try {
            delegate.setPadding(i, i2, i3, i4);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
