package events;

/**
 * The map theme is to be applied again.
 */
public class ThemeChangeEvent {
}
