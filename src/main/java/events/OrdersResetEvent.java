package events;

/**
 * The orders state is reset (logout, reload).
 */
public class OrdersResetEvent {
}
