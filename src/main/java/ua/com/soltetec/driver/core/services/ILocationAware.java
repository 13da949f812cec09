/*
 * Declares the location state contract. It covers the current Location with its timestamp, manual
 * versus automatic accuracy, change listeners, a fixed location and a Departure.
 */
package ua.com.soltetec.driver.core.services;

import android.location.Location;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.com.soltetec.driver.core.Departure;
import ua.com.soltetec.driver.utils.OnLocationChangedListener;

@Keep
public interface ILocationAware {

    void setManualAccuracy();

    void setAutoAccuracy();

    void addLocationListener(@NonNull OnLocationChangedListener listener);

    /**
     * The location may be null, and the time in milliseconds is passed separately rather than read
     * from the Location.
     */
    void setLocation(@Nullable Location location, long timeMillis);

    double getAccuracy();

    boolean isAccurate();

    /**
     * Paired with isFixedLocation, which reports whether a location has been fixed this way.
     */
    void fixLocation(Location location);

    boolean isFixedLocation();

    Location getLocation();

    long getTime();

    boolean isLatestCoordinates();

    void setDeparture(@NonNull Departure departure);

    Departure getDeparture();
}
