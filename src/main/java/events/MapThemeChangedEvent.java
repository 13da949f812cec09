package events;

/**
 * The selected map theme changed.
 */
public class MapThemeChangedEvent {
}
