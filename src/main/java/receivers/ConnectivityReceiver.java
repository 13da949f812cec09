/*
 * Turns every connectivity broadcast into one ConnectionEvent2 on the default EventBus. The event
 * carries true only when an active network exists and reports itself connected; a missing
 * ConnectivityManager or no active network gives false.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

import events.ConnectionEvent2;

/**
 * Registered by DriverApplication for CONNECTIVITY_ACTION: tells the app's bus whether a network
 * connection is up, so the screens that load over the network can reload once it is back.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager != null
        ? connectivityManager.getActiveNetworkInfo() : null;
    // An event is posted on every broadcast, even when the state has not changed, so subscribers
    // can get the same value twice in a row.
    EventBus.getDefault().post(new ConnectionEvent2(networkInfo != null && networkInfo.isConnected()));
  }
}
