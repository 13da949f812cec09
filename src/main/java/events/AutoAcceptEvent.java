/*
 * Carries the accepted order, stored as passed without copying or a null check.
 */
package events;

import ua.com.soltetec.driver.core.Order;

/**
 * An order was accepted automatically.
 */
public class AutoAcceptEvent {
    public final Order autoAcceptedOrder;

    public AutoAcceptEvent(Order autoAcceptedOrder) {
        this.autoAcceptedOrder = autoAcceptedOrder;
    }
}
