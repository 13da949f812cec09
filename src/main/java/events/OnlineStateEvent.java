package events;

/**
 * The server switched auto-capture off.
 */
public class OnlineStateEvent {
}
