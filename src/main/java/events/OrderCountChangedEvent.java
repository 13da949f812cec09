package events;

/**
 * The number of active orders changed.
 */
public class OrderCountChangedEvent {
}
