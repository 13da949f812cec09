/*
 * Stores the request as passed; a null request is expected and marks the socket case.
 */
package events;

import ua.com.soltetec.driver.core.api.ApiRequest;

/**
 * The server refused the session; request is the refused request, or null for the socket.
 */
public class UnauthorizedEvent {
    public final ApiRequest request;

    public UnauthorizedEvent(ApiRequest request) {
        this.request = request;
    }
}
