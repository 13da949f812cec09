package events;

/**
 * The offline flag of the driver changed.
 */
public class OfflineChangedEvent {
}
