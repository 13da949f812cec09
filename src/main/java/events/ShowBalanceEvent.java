/*
 * Carries the message text exactly as passed.
 */
package events;

/**
 * A balance push message.
 */
public class ShowBalanceEvent {
    public final String text;

    public ShowBalanceEvent(String text) {
        this.text = text;
    }
}
