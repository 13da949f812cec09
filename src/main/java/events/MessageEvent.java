/*
 * Carries the message text and the id, both set once in the constructor.
 */
package events;

/**
 * An order transaction push message.
 */
public class MessageEvent {
    public final String text;
    public final long id;

    public MessageEvent(String text, long id) {
        this.text = text;
        this.id = id;
    }
}
