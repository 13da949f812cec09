/*
 * Carries the message text as passed, set once in the constructor.
 */
package events;

/**
 * A photo-control push message.
 */
public class ErrorEvent {
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
