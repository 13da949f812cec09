package events;

/**
 * Asks the connection service to go to the foreground and show its status.
 */
public class ForegroundRequestEvent {
}
