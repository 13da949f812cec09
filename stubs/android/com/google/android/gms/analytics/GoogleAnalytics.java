// Stand-in for Google Analytics v4 (play-services-analytics: GoogleAnalytics.getInstance /
// newTracker), which is not served here. Only the members the app calls.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** configResId: the tracker's xml configuration (res/xml). */
    public Tracker newTracker(int configResId) {
        // Reads none of the XML configuration; only the resource's entry name is kept.
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
