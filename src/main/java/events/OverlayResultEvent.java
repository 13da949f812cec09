/*
 * Carries one result flag, set once at construction and never changed.
 */
package events;

/**
 * Result of the overlay permission screen.
 */
public class OverlayResultEvent {
    public final boolean ok;

    public OverlayResultEvent(boolean ok) {
        this.ok = ok;
    }
}
