/*
 * Carries the showAlert flag and the order id, both fixed once the constructor runs.
 */
package events;

/**
 * A pre-order changed; selected is the push's showAlert flag.
 */
public class OrderSelectionEvent {
    public final boolean selected;
    public final long orderId;

    public OrderSelectionEvent(boolean selected, long orderId) {
        this.selected = selected;
        this.orderId = orderId;
    }
}
