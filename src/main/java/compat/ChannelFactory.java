/*
 * Wraps the NotificationChannel constructor in one static method, passing id, name and importance
 * through unchanged.
 */
package compat;

import android.app.NotificationChannel;

/**
 * Builds a notification channel; callers reach it only on API 26 and above, where the class exists.
 */
public final class ChannelFactory {

    private ChannelFactory() {
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
