package events;

/**
 * The balance and order state are to be refreshed; the connection service stops on it.
 */
public class BalanceRefreshEvent {
}
