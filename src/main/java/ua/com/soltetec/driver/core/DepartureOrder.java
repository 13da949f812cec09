/*
 * Immutable pairing of an order id with a latitude and longitude; the coordinate ranges are not
 * checked.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public class DepartureOrder {
    public final long orderId;
    public final double lat;
    public final double lon;

    public DepartureOrder(long orderId, double lat, double lon) {
        this.orderId = orderId;
        this.lat = lat;
        this.lon = lon;
    }

}
