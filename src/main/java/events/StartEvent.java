package events;

/**
 * The main screen started.
 */
public class StartEvent {
}
