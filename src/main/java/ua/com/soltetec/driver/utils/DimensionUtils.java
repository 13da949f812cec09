package ua.com.soltetec.driver.utils;

import android.content.res.Resources;

/**
 * dp and sp to pixels with the system display metrics, so no context is needed.
 */
public abstract class DimensionUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    public static float spToPx(int sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
