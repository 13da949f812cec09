package events;

/**
 * The client distance of one or more orders changed.
 */
public class OrdersChangedEvent {
}
