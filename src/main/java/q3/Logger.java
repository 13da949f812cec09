/*
 * Wraps android.util.Log in one shared instance whose tag is fixed at creation; info and error
 * write at the info and error levels.
 */
package q3;

import android.util.Log;

/**
 * Shared log for the breadcrumb receiver (app.analytics.BreadcrumbAnalyticsReceiver); writes to
 * the Android log.
 */
public class Logger {
    private static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    /**
     * Package-private, so code outside q3 reaches the log only through getLogger.
     */
    Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    public void info(String text) {
        Log.i(tag, text);
    }

    public void error(String text) {
        Log.e(tag, text);
    }
}
