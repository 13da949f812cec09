/*
 * Android service that keeps the server connection alive and shows its state in a foreground
 * notification. Creating the service builds a ServerSocket, onCreate subscribes to the broadcast
 * bus and opens the socket, and onDestroy stops the socket so it no longer reconnects. Bus events
 * refresh the notification text, show or hide the status notifier, drop the socket so it
 * reconnects, or stop the whole service. Going foreground happens at most once per instance and
 * only when fine location permission is granted.
 */
package ua.com.soltetec.driver.services.connection;

import org.greenrobot.eventbus.Subscribe;

import compat.ChannelFactory;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import channels.ChannelSetup;

import events.BalanceRefreshEvent;
import events.ForegroundRequestEvent;
import events.OfflineChangedEvent;
import events.OrdersResetEvent;
import events.SelectedCardClearedEvent;
import events.StatusEvent;

import notifier.StatusNotifier;

import org.greenrobot.eventbus.ThreadMode;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.ui.MainActivity;
import ua.com.soltetec.driver.utils.PendingIntentUtils;
import ua.com.soltetec.driver.utils.PermissionUtils;

public class ServerConnectionService extends Service {

    /**
     * These four fields are package-private so ServiceInjector can assign them.
     */
    DriverOrderService orderService;

    ProfileService settings;

    StatusNotifier connection;

    IBroadcast broadcast;

    /**
     * Guards the two startForeground paths so the service is promoted only once.
     */
    private boolean foregroundStarted = false;
    private ServerSocket socket;

    /**
     * Injection runs before ServerSocket is created because the socket's constructor already
     * starts its one-second status loop.
     */
    public ServerConnectionService(){
        DriverApplication.getAppComponent().injectServerConnectionService(this);
        this.socket = new ServerSocket(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ServerConnectionService", "onCreate");
        // Registering before connect means events posted during connection reach the subscribers
        // below.
        broadcast.register(this);


        socket.connect();
    }

    @Override
    public void onDestroy() {
        Log.d("ServerConnectionService", "onDestroy");
        // stop() sets the stopped flag first, so the close that follows does not schedule a
        // reconnect.
        socket.stop();
        connection.hide();
        broadcast.unregister(this);

        super.onDestroy();
    }

    private Notification buildNotification() {
        // The text reads online only when the account is verified and the driver is not offline;
        // in every other case it reads offline.
        String message = "";
        if (settings.isAccountVerified() && !orderService.getDriverStatus().isOffline())
            message = getString(R.string.connecting_status_online);
        else
            message = getString(R.string.connecting_status_offline);

        // Channel id "1" must match the channel created below on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1")
                .setOngoing(true)
                .setContentTitle(getString(R.string.connecting_title))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(PendingIntent.getActivity(this, 1024, new Intent(this, MainActivity.class), PendingIntentUtils.buildPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT, false)));

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older versions skip channel setup.
            ChannelSetup.ensureChannel();
            nm.createNotificationChannel(ChannelFactory.create("1", getString(R.string.channel_connection), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Notification notification = builder.build();
        return notification;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OfflineChangedEvent e) {
        // Posting id 1338 again replaces the shown notification, so the online or offline text
        // follows the new offline state.
        startForeground(1338, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ServerConnectionService", "onStartCommand");

        // Without fine location the service is never promoted, but the status notifier below is
        // still shown.
        if(PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)){

            if (!foregroundStarted) {
                // From Android 11 the location foreground type is passed explicitly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    startForeground(1338, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                else
                    startForeground(1338, buildNotification());
                foregroundStarted = true;
            }
        }


        if (!connection.isShown()) {
            connection.show();
        }

        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BalanceRefreshEvent e) {
        // Stopping the service leads to onDestroy, which stops the socket and unregisters from the
        // bus.
        stopSelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForegroundRequestEvent e) {

        // Same one-time promotion as in onStartCommand, for the case where permission was granted
        // after the service started.
        if(!foregroundStarted && PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                startForeground(1338, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            else
                startForeground(1338, buildNotification());
            foregroundStarted = true;
        }

        // Shown every time, even when the service is not promoted.
        connection.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusEvent e) {
        connection.update(e.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrdersResetEvent e) {
        connection.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedCardClearedEvent e) {
        // Only closes the socket; stopped stays false, so the resulting close callback schedules a
        // fresh connect.
        socket.disconnect();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }
}
