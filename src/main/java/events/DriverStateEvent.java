/*
 * Immutable snapshot of three values from the constructor. enabled is not a separate input: it is
 * assigned from the same argument as updateAvailable, so the two always agree.
 */
package events;

/**
 * Driver state from the server socket: the update-available flag (also read as enabled), the
 * inactivity time and the auto-accept inactivity time.
 */
public class DriverStateEvent {
    public final boolean updateAvailable;
    public final boolean enabled;
    public final long inactivityTime;
    public final long inactivityTimeAutoAccept;

    public DriverStateEvent(boolean updateAvailable, long inactivityTime, long inactivityTimeAutoAccept) {
        this.updateAvailable = updateAvailable;
        this.enabled = updateAvailable;
        this.inactivityTime = inactivityTime;
        this.inactivityTimeAutoAccept = inactivityTimeAutoAccept;
    }
}
