package events;

/**
 * The location permission was granted.
 */
public class PermissionGrantedEvent {
}
