package events;

/**
 * Driver state from the server socket: online is the update-available flag (also read as
 * enabled), timestamp the inactivity time and sequence the auto-accept inactivity time.
 */
public class DriverStateEvent {
    public final boolean online;
    public final boolean enabled;
    public final long timestamp;
    public final long sequence;

    public DriverStateEvent(boolean online, long timestamp, long sequence) {
        this.online = online;
        this.enabled = online;
        this.timestamp = timestamp;
        this.sequence = sequence;
    }
}
