/*
 * Parses both strings in the constructor, so building the event throws NumberFormatException on
 * non-numeric text, and NullPointerException for a null fee; for example, "3" and "25.5" give 3
 * and 25.5.
 */
package events;

/**
 * An order was canceled: orderId holds the cancelation count and price the cancelation fee, both
 * parsed from the push data.
 */
public class OrderCanceledEvent {
    public final int orderId;
    public final double price;

    public OrderCanceledEvent(String cancelationCount, String cancelationFee) {
        this.orderId = Integer.parseInt(cancelationCount);
        this.price = Double.parseDouble(cancelationFee);
    }
}
