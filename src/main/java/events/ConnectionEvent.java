/*
 * Carries a single order id, set once and never changed.
 */
package events;

public class ConnectionEvent {
    public final long orderId;

    public ConnectionEvent(long orderId) {
        this.orderId = orderId;
    }
}
