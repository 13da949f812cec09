// Stand-in for Google Analytics v4's Tracker (play-services-analytics), which is not served here.
// Only the members the app calls. There is no analytics backend to send to, so each hit goes to
// the device log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
    private final String name;

    Tracker(String name) {
        this.name = name;
    }

    /** hit: the parameters HitBuilders.EventBuilder.build() returns. */
    public void send(Map<String, String> hit) {
        Log.i("EventTracker", name + ": " + hit);
    }
}
