/*
 * Immutable: both values are set once in the constructor and read straight from the public final
 * fields.
 */
package events;

/**
 * The accept percent of the account changed; enabled is true when it went up.
 */
public class AcceptPercentEvent {
    public final boolean enabled;
    public final int percent;

    public AcceptPercentEvent(boolean enabled, int percent) {
        this.enabled = enabled;
        this.percent = percent;
    }
}
