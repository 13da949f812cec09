/*
 * Has one method, so an implementation can be given as a lambda or method reference.
 */
package app.analytics;

import android.os.Bundle;

/**
 * Told of each analytics event: its name and parameters.
 */
public interface AnalyticsListener {
    void onEvent(String eventName, Bundle params);
}
