package events;

/**
 * The departure point was set, cleared or moved by 400 m or more.
 */
public class DepartureChangedEvent {
}
