/*
 * Wraps the assigned order; the constructor stores the reference as passed and neither copies nor
 * checks it.
 */
package events;

import ua.com.soltetec.driver.core.Order;

/**
 * The dispatcher assigned an order to the driver.
 */
public class AutoAcceptDispatcherEvent {
    public final Order autoAcceptedOrder;

    public AutoAcceptDispatcherEvent(Order autoAcceptedOrder) {
        this.autoAcceptedOrder = autoAcceptedOrder;
    }
}
