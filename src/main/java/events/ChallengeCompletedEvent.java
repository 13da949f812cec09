/*
 * Holds four values fixed at construction. code is a primitive int and always has a value, while
 * level is a boxed Integer and, like message and tag, can be null.
 */
package events;

/**
 * A challenge was completed: code is the icon, message the title (push) and level the message
 * resource and tag the reward text (challenge screens); the unused ones are null.
 */
public class ChallengeCompletedEvent {
    public final int code;
    public final String message;
    public final Integer level;
    public final String tag;

    public ChallengeCompletedEvent(int code, String message, Integer level, String tag) {
        this.code = code;
        this.message = message;
        this.level = level;
        this.tag = tag;
    }
}
