/*
 * Lists the states an order passes through; isActive splits them into open orders and finished
 * ones.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.Keep;

@Keep
public enum OrderStatus {
    PROCESSING,
    CARD_FAILED,
    NO_DRIVERS_AVAILABLE,

    ACCEPTED,
    ARRIVED,
    IN_PROGRESS,
    COMPLETED,

    CLIENT_CANCELED,
    DISPATCHER_CANCELED,
    DRIVER_CANCELED,
    TIMER_CANCELED;

    /**
     * valueOf needs the exact constant name and throws for any other text, including a different
     * letter case.
     */
    public static OrderStatus fromString(String str) {
        return OrderStatus.valueOf(str);
    }

    public boolean isActive() {
        return this == OrderStatus.PROCESSING
                || this == OrderStatus.CARD_FAILED
                || this == OrderStatus.NO_DRIVERS_AVAILABLE
                || this == OrderStatus.ACCEPTED
                || this == OrderStatus.ARRIVED
                || this == OrderStatus.IN_PROGRESS;
    }
}
