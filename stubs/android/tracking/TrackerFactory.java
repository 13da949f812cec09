// Stand-in for the event tracker library the app uses under the package "tracking" (the shape of
// Google Analytics v4: GoogleAnalytics.getInstance / newTracker), which is not served here. Only
// the members the app calls.
package tracking;

import android.content.Context;

public final class TrackerFactory {
    private static TrackerFactory instance;

    private final Context context;

    private TrackerFactory(Context context) {
        this.context = context;
    }

    public static synchronized TrackerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new TrackerFactory(context.getApplicationContext());
        }
        return instance;
    }

    /** configResId: the tracker's xml configuration (res/xml). */
    public EventTracker newTracker(int configResId) {
        return new EventTracker(context.getResources().getResourceEntryName(configResId));
    }
}
