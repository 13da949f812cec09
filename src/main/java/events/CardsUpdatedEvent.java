package events;

/**
 * The list of payment cards changed.
 */
public class CardsUpdatedEvent {
}
