/*
 * Carries the reloaded challenge, stored as passed without a copy or null check.
 */
package events;

import challenge.Challenge;

/**
 * A challenge was reloaded after its reward was taken.
 */
public class ChallengeSelectedEvent {
    public final Challenge challenge;

    public ChallengeSelectedEvent(Challenge challenge) {
        this.challenge = challenge;
    }
}
