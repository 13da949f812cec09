/*
 * Both fields are assigned from the one constructor argument, so a receiver may read either.
 */
package events;

/**
 * The number of unread messages changed; count and unreadCount hold the same number.
 */
public class MessagesUpdatedEvent {
    public final int count;
    public final int unreadCount;

    public MessagesUpdatedEvent(int count) {
        this.count = count;
        this.unreadCount = count;
    }
}
