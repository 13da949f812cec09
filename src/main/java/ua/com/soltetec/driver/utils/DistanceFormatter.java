/*
 * Converts and formats distances for display, choosing kilometre or mile output from the shared
 * BooleanConstants.DEFAULT_FALSE flag, and computes the great-circle distance between two
 * coordinates. All formatting goes through one shared "#.#" DecimalFormat, so results carry at
 * most one decimal digit and no unit.
 */
package ua.com.soltetec.driver.utils;

import java.text.DecimalFormat;

import app.di.BooleanConstants;

public abstract class DistanceFormatter {
    /**
     * Rounds to one decimal place and omits trailing zeros, using DecimalFormat's default
     * half-even rounding: 2.0 gives "2" and 1.25 gives "1.2".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.#");

    // 0.621371 is the kilometre-to-mile factor
    public static final double fromDisplayUnits(double value) {
        // In mile mode this turns miles back into kilometres; otherwise the value is returned
        // unchanged.
        return BooleanConstants.DEFAULT_FALSE.booleanValue() ? value / 0.621371d : value;
    }

    public static final String formatDistance(double meters) {
        if (BooleanConstants.DEFAULT_FALSE.booleanValue()) {
            DecimalFormat formatter = decimalFormat;
            return formatter.format((meters / 1000.0d) * 0.621371d);
        } else if (meters >= 1000.0d) {
            return decimalFormat.format(meters / 1000.0d);
        } else {
            return decimalFormat.format(meters);
        }
    }

    public static final String formatDistance(long meters) {
        return formatDistance((double) meters);
    }

    // Haversine great-circle distance in metres
    public static final double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double sinDLat = Math.sin(dLat / 2.0d);
        double haversine = (sinDLat * sinDLat) + (Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2.0d) * Math.sin(dLon / 2.0d));
        return (Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0d - haversine)) * 2.0d) * 6371000.0d;
    }

    public static final double toDisplayUnits(double meters) {
        if (BooleanConstants.DEFAULT_FALSE.booleanValue()) {
            return (meters / 1000.0d) * 0.621371d;
        }
        return meters / 1000.0d;
    }

    public static final String formatDistanceKm(double meters) {
        if (BooleanConstants.DEFAULT_FALSE.booleanValue()) {
            DecimalFormat formatter = decimalFormat;
            return formatter.format((meters / 1000.0d) * 0.621371d);
        }
        return decimalFormat.format(meters / 1000.0d);
    }
}
