/*
 * Map view for the fix-location screen, adding a ready listener, a camera listener and an animated
 * camera move to BaseMapView. When the base class reports the map ready, the ready listener runs
 * first. A camera-idle listener is then installed on the map, so each time the camera comes to
 * rest its centre target is passed to the camera-change listener. The fragment sets both listeners
 * in onViewCreated.
 */
package ua.com.soltetec.driver.ui.fixLocation;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.maps.CameraUpdates;

import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.ui.view.BaseMapView;

public class FixLocationMapView extends BaseMapView {

    private MapReadyListener mapReadyListener;

    private CameraChangeListener cameraChangeListener;

    public FixLocationMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixLocationMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMapReady() {
        // The ready listener is optional, but the camera listener inside the idle callback is
        // called without a null check, so it must be set before the camera first comes to rest.
        if (mapReadyListener != null)
            mapReadyListener.onMapReady();
        // reports the map centre to the camera listener
        map.setOnCameraIdleListener(() ->
                cameraChangeListener.onCameraChanged(map.getCameraPosition().target));
    }

    /**
     * Camera reporting goes through the idle listener installed in onMapReady, so this base-class
     * hook does nothing here.
     */
    @Override
    protected void onCameraChanged() {

    }

    /**
     * Builds a camera position from the target and zoom and animates to it; map is the base
     * class's map instance.
     */
    public void moveCamera(LatLngDto latLngDto, int zoom) {
        CameraPosition position = new CameraPosition.Builder()
                .target(latLngDto.getLatLng())
                .zoom(zoom)
                .build();
        map.animateCamera(CameraUpdates.newCameraPosition(position));
    }

    public void setOnCameraChangeListener(CameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapReadyListener(MapReadyListener mapReadyListener) {
        this.mapReadyListener = mapReadyListener;
    }

    public interface MapReadyListener {

        void onMapReady();

    }

    public interface CameraChangeListener {

        void onCameraChanged(LatLng centerToLatLng);

    }
}
