package events;

/**
 * Shows the logout control.
 */
public class ShowLogoutEvent {
}
