/*
 * Carries one flag, set at construction, that tells a login from a logout.
 */
package events;

/**
 * The session was reloaded; authorized is true after a login, false after a logout.
 */
public class ReloadEvent {
    public final boolean authorized;

    public ReloadEvent(boolean authorized) {
        this.authorized = authorized;
    }
}
