/*
 * Carries a title and two integer values, all set once in the constructor; titleRes and messageRes
 * are plain ints, so neither can be null.
 */
package events;

/**
 * An order of a challenge was completed: titleRes holds the completed orders and messageRes the
 * total orders of the challenge.
 */
public class ChallengeOrderCompletedEvent {
    public final String title;
    public final int titleRes;
    public final int messageRes;

    public ChallengeOrderCompletedEvent(String title, int titleRes, int messageRes) {
        this.title = title;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }
}
