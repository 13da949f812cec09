/*
 * Carries the new online flag, fixed at construction.
 */
package events;

public class OnlineChangedEvent {
    public final boolean online;

    public OnlineChangedEvent(boolean online) {
        this.online = online;
    }
}
