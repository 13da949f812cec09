/*
 * Logs whether the GPS and network location providers are on each time the providers change. It
 * posts no event and keeps no state.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import ua.com.soltetec.driver.utils.log.AppLogger;

/**
 * Registered by DriverApplication for PROVIDERS_CHANGED_ACTION: writes which location providers
 * are on to the app's log (the connection loop itself reports a switched-off location to the
 * server).
 */
public class LocationProvidersReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    LocationManager locationManager = (LocationManager) context.getSystemService(
        Context.LOCATION_SERVICE);
    // With no LocationManager the broadcast is ignored and nothing is logged.
    if (locationManager == null) {
      return;
    }
    // Both providers are read when the broadcast arrives, so the line shows their state after the
    // change, for example "gps: false, network: true".
    AppLogger.INSTANCE.log("LOCATION PROVIDERS: gps: "
        + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        + ", network: " + locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
  }
}
