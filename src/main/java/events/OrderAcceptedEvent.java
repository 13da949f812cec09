package events;

/**
 * An order was accepted.
 */
public class OrderAcceptedEvent {
}
