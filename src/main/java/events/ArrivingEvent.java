/*
 * Carries the id of an order; the value is fixed at construction.
 */
package events;

public class ArrivingEvent {
    public final long orderId;

    public ArrivingEvent(long orderId) {
        this.orderId = orderId;
    }
}
