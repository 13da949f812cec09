/*
 * Static location helpers: a best-fix comparison, a mock-location check and a location-services
 * check. isBetterLocation weighs age first, then accuracy, then provider; the other two delegate
 * to Location and LocationManagerCompat.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import androidx.core.location.LocationManagerCompat;
import app.di.BooleanConstants;

public abstract class LocationUtils {
    // Decides whether newLocation should replace currentBestLocation.
    public static boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        int isMoreAccurate;
        boolean isNewer;
        boolean isSignificantlyLessAccurate;
        boolean isFromSameProvider;
        // Any fix beats having none, so a null current best is always replaced.
        if (currentBestLocation == null) {
            return true;
        }
        // The age window is 15 seconds either way: a fix 20000 ms newer wins outright and one
        // 20000 ms older loses outright, whatever its accuracy.
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer2 = timeDelta > 15000L;
        boolean isSignificantlyOlder = timeDelta < -15000L;
        if (timeDelta > 0) {
            isNewer = true;
        } else {
            isNewer = false;
        }
        if (isSignificantlyNewer2) {
            return true;
        }
        if (isSignificantlyOlder) {
            return false;
        }
        // Accuracy is a radius, so a larger value is worse; the float difference is truncated to
        // int, so a gap under one metre counts as equal.
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        if (accuracyDelta < 0) {
            isMoreAccurate = 1;
        } else {
            isMoreAccurate = 0;
        }
        if (accuracyDelta > 200) {
            isSignificantlyLessAccurate = true;
        } else {
            isSignificantlyLessAccurate = false;
        }
        if (newLocation.getProvider() == null) {
            if (currentBestLocation.getProvider() == null) {
                isFromSameProvider = true;
            } else {
                isFromSameProvider = false;
            }
        } else {
            isFromSameProvider = newLocation.getProvider().equals(currentBestLocation.getProvider());
        }
        // Example: a new fix 10 s newer with accuracy 250 against 30 gives a delta of 220, which
        // is not more accurate, is less accurate and is over 200, so all three checks fail and
        // false is returned.
        if (isMoreAccurate != 0) {
            return true;
        }
        if (isNewer && !isLessAccurate) {
            return true;
        }
        if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    public static boolean isMockLocation(Context context, Location location) {
        if (BooleanConstants.ALIAS_TRUE) {
            return location.isFromMockProvider();
        }
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }
}
