package events;

/**
 * The selected card was cleared; the connection service disconnects its socket on it.
 */
public class SelectedCardClearedEvent {
}
