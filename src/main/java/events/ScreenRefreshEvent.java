package events;

/**
 * The main screen state is to be refreshed.
 */
public class ScreenRefreshEvent {
}
