/*
 * Carries the id of the order whose chat changed, fixed at construction.
 */
package events;

/**
 * Chat data of an order was updated.
 */
public class ChatUpdateEvent {
    public final long orderId;

    public ChatUpdateEvent(long orderId) {
        this.orderId = orderId;
    }
}
