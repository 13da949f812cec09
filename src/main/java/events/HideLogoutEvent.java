package events;

/**
 * Hides the logout control.
 */
public class HideLogoutEvent {
}
