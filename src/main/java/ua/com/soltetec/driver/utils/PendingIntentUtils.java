/*
 * Builds PendingIntent flag sets that carry a mutability flag where the platform version supports
 * one.
 */
package ua.com.soltetec.driver.utils;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentUtils {
    public static final int buildPendingIntentFlags(Integer baseFlags, boolean mutable) {
        int mutabilityFlag;
        // On Android 12 (S) and later, FLAG_MUTABLE or FLAG_IMMUTABLE is OR-ed into baseFlags;
        // earlier versions get baseFlags as is, with null becoming 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mutable) {
                mutabilityFlag = PendingIntent.FLAG_MUTABLE;
            } else {
                mutabilityFlag = PendingIntent.FLAG_IMMUTABLE;
            }
            if (baseFlags != null) {
                return baseFlags.intValue() | mutabilityFlag;
            }
            return mutabilityFlag;
        }
        if (baseFlags != null) {
            return baseFlags.intValue();
        }
        return 0;
    }
}
