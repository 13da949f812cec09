/*
 * Carries the code string exactly as passed; it is neither checked nor trimmed.
 */
package events;

/**
 * Carries a verification code to fill in on the phone login screen.
 */
public class CountryCodeEvent {
    public final String code;

    public CountryCodeEvent(String code) {
        this.code = code;
    }
}
