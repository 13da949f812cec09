package events;

/**
 * Auto-capture was switched on or off from the status panel.
 */
public class AutoCaptureEvent {
}
