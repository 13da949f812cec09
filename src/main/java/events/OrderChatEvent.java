/*
 * The three values are private, final and set once; the getters only return them, with getAmount
 * giving the constructor's orderId, getDistanceText its from and getTimeText its message.
 */
package events;

/**
 * A chat message push: amount is the order id, distanceText the sender and timeText the message.
 */
public class OrderChatEvent {
    private final long amount;
    private final String distanceText;
    private final String timeText;

    public OrderChatEvent(long orderId, String from, String message) {
        this.amount = orderId;
        this.distanceText = from;
        this.timeText = message;
    }

    public long getAmount() {
        return amount;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public String getTimeText() {
        return timeText;
    }
}
