/*
 * Read-only pair telling whether the order with the given id is filtered; both fields are set once
 * in the constructor.
 */
package ua.com.soltetec.driver.core.api.dto;

import androidx.annotation.Keep;

@Keep
public class OrderFilterDto {

    public final boolean filtered;
    public final long orderId;

    public OrderFilterDto(boolean filtered, long orderId) {
        this.filtered = filtered;
        this.orderId = orderId;
    }
}
