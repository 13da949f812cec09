/*
 * Carries the poster's flag, fixed once the constructor has run.
 */
package events;

/**
 * The profile was saved; success is the poster's notify flag.
 */
public class ProfileUpdatedEvent {
    public final boolean success;

    public ProfileUpdatedEvent(boolean success) {
        this.success = success;
    }
}
