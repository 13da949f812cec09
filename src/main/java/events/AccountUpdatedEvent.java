package events;

/**
 * The driver's account was saved or reloaded.
 */
public class AccountUpdatedEvent {
}
