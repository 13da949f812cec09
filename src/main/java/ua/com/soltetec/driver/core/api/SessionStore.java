/*
 * Holds the bearer session token that authorizes API requests.
 */
package ua.com.soltetec.driver.core.api;

public interface SessionStore {
    String getSessionId();

    void setSessionId(String sessionId);

}
