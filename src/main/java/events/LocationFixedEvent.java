/*
 * Carries a single flag, fixed once the event is built.
 */
package events;

/**
 * A location was fixed by hand (fixed true) or the fixed location was cleared.
 */
public class LocationFixedEvent {
    public final boolean fixed;

    public LocationFixedEvent(boolean fixed) {
        this.fixed = fixed;
    }
}
