/*
 * Holds one fix as three final doubles set once in the constructor; with no setters, every new
 * position needs a new instance.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

/**
 * The driver's position as sent to the server over the socket.
 */
@Keep
public class LocationDto {
    public final double lat;
    public final double lon;
    public final double accuracy;

    public LocationDto(double lat, double lon, double accuracy) {
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
    }
}
