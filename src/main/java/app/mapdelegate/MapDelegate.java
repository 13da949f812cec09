/*
 * Lists every operation MapWrapper needs from the renderer. The add* methods return the renderer's
 * own delegates, which the mapmodel wrappers hold; listener setters take this package's abstract
 * callback classes; camera moves take an opaque IObjectWrapper. Every method declares the checked
 * RemoteException, so each caller has to catch or convert it, as the mapmodel wrappers do with
 * RemoteCallException.
 */
package app.mapdelegate;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.mapinternal.MarkerDelegate;
import app.mapinternal.PolygonDelegate;
import app.mapinternal.PolylineDelegate;

/**
 * The map renderer that MapWrapper drives: it keeps what is added to it and moves its camera.
 * Every call may fail with a RemoteException, as a renderer in another process would.
 */
public interface MapDelegate {
    MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;

    PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    /**
     * The update is the one CameraUpdates wrapped.
     */
    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Takes the same kind of wrapped update as moveCamera.
     */
    void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void clear() throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    UiSettingsDelegate getUiSettings() throws RemoteException;

    void setLocationSource(LocationSourceDelegate source) throws RemoteException;

    boolean setMapStyle(MapStyleOptions style) throws RemoteException;

    void setMinZoomPreference(float zoom) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void setOnCameraIdleListener(CameraIdleCallback callback) throws RemoteException;

    void setOnMapLoadedCallback(MapLoadedCallback callback) throws RemoteException;

    void setOnMarkerClickListener(MarkerClickCallback callback) throws RemoteException;

    void setOnPolygonClickListener(PolygonClickCallback callback) throws RemoteException;

    /**
     * This padding is what Update.apply's view size already excludes; newLatLngBounds then takes
     * its own padding off what remains.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;
}
