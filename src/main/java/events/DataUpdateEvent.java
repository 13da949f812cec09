/*
 * Immutable summary of one merge: three flags plus the orders and ids it touched, all set in the
 * constructor. The list and array are kept by reference, not copied.
 */
package events;

import java.util.Collections;
import java.util.List;

import ua.com.soltetec.driver.core.Order;

/**
 * Orders were merged. changed, connected and refresh carry the play-sound, play-vibrate and sector
 * flags of the merge, notify the orders to notify about and deleted the removed order ids.
 */
public class DataUpdateEvent {
    /**
     * Shared instance with every flag false and nothing to notify or delete; its list is the
     * immutable empty list.
     */
    public static final DataUpdateEvent EMPTY = new DataUpdateEvent(false, false, false, Collections.<Order>emptyList(), new long[0]);

    public final boolean changed;
    public final boolean connected;
    public final boolean refresh;
    public final List<Order> notify;
    public final long[] deleted;

    public DataUpdateEvent(boolean changed, boolean connected, boolean refresh, List<Order> notify, long[] deleted) {
        this.changed = changed;
        this.connected = connected;
        this.refresh = refresh;
        this.notify = notify;
        this.deleted = deleted;
    }
}
