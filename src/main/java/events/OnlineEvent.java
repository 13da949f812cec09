/*
 * The no-argument constructor delegates to the other with true, so a bare OnlineEvent means
 * online.
 */
package events;

/**
 * The driver went online, or the online state was set.
 */
public class OnlineEvent {
    public final boolean online;

    public OnlineEvent() {
        this(true);
    }

    public OnlineEvent(boolean online) {
        this.online = online;
    }
}
