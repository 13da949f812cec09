/*
 * Gets the notification manager through the application singleton and registers channel "1" only
 * when the manager does not have it yet, so repeated calls create it once.
 */
package channels;

import android.app.NotificationManager;
import android.content.Context;

import compat.ChannelFactory;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;

/**
 * Makes sure the connection channel ("1") exists on the application's notification manager before
 * the connection notification is posted to it. Callers reach it only on API 26 and above.
 */
public final class ChannelSetup {

    private ChannelSetup() {
    }

    public static void ensureChannel() {
        Context context = DriverApplication.getInstance();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Skipping creation when the channel already exists makes repeat calls harmless; the
        // channel name is read from resources only when the channel is first created.
        if (nm.getNotificationChannel("1") == null) {
            nm.createNotificationChannel(ChannelFactory.create("1", context.getString(R.string.channel_connection), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
