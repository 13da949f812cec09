package events;

/**
 * The client canceled an order.
 */
public class ClientCanceledEvent {
}
