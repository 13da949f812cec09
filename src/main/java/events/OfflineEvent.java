package events;

/**
 * The driver went offline.
 */
public class OfflineEvent {
}
