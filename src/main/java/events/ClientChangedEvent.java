/*
 * Carries the changed order, stored as passed without copying or a null check.
 */
package events;

import ua.com.soltetec.driver.core.Order;

/**
 * The client changed an order.
 */
public class ClientChangedEvent {
    public final Order changedOrder;

    public ClientChangedEvent(Order changedOrder) {
        this.changedOrder = changedOrder;
    }
}
