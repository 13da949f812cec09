package events;

/**
 * The route on the map is to be redrawn.
 */
public class RouteUpdateEvent {
}
