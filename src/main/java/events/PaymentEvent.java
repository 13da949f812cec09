/*
 * Carries three strings exactly as passed, none parsed or checked, so any of them may be null.
 */
package events;

/**
 * A messages push: orderId holds the message, driver the message id and car the broadcast id.
 */
public class PaymentEvent {
    public final String orderId;
    public final String driver;
    public final String car;

    public PaymentEvent(String orderId, String driver, String car) {
        this.orderId = orderId;
        this.driver = driver;
        this.car = car;
    }
}
