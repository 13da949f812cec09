/*
 * Holds the text and the payload map as passed; the map is kept by reference, not copied.
 */
package events;

import java.util.Map;

/**
 * A push message without a dedicated event: orderId holds the message text and data the whole
 * push payload.
 */
public class GenericMessageEvent {
    public final String orderId;
    public final Map<String, String> data;

    public GenericMessageEvent(String orderId, Map<String, String> data) {
        this.orderId = orderId;
        this.data = data;
    }
}
