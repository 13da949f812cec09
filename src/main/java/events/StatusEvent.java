/*
 * Holds the Location object itself, not a copy, set once in the constructor.
 */
package events;

import android.location.Location;

/**
 * A location fix for the connection service's status notifier.
 */
public class StatusEvent {
    public final Location value;

    public StatusEvent(Location value) {
        this.value = value;
    }
}
