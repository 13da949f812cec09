package events;

/**
 * The driver status was posted; sectors are reloaded on it.
 */
public class StatusPostEvent {
}
