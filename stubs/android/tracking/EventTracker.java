// Stand-in for the event tracker library's tracker (the shape of Google Analytics v4's Tracker),
// which is not served here. Only the members the app calls. There is no analytics backend to send
// to, so each hit goes to the device log.
package tracking;

import android.util.Log;

import java.util.Map;

public final class EventTracker {
    private final String name;

    EventTracker(String name) {
        this.name = name;
    }

    /** hit: the parameters EventHitBuilder.build() returns. */
    public void send(Map<String, String> hit) {
        Log.i("EventTracker", name + ": " + hit);
    }
}
