package events;

/**
 * The tariff or the app theme changed.
 */
public class TariffChangedEvent {
}
