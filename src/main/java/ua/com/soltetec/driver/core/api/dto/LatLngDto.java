/*
 * Holds a point as two final doubles; getLatLng builds a new maps LatLng from them on every call,
 * so no LatLng is ever kept in the serialized form.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * A serializable point (the maps LatLng is not), so places and routes can go into a Parcel or a
 * Bundle.
 */
@Keep
public class LatLngDto implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLngDto(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
