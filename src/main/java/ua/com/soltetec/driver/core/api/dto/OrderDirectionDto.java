/*
 * Three public final longs set in the constructor: distance, duration and the id of the order they
 * belong to.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class OrderDirectionDto {
    public final long distance;
    public final long duration;
    public final long orderId;

    public OrderDirectionDto(long distance, long duration, long orderId) {
        this.distance = distance;
        this.duration = duration;
        this.orderId = orderId;
    }
}
