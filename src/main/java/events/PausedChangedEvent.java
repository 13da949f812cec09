package events;

/**
 * The paused state of the driver changed.
 */
public class PausedChangedEvent {
}
