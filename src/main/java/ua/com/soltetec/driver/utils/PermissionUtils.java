/*
 * Checks whether the app holds a given runtime permission.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import androidx.core.content.ContextCompat;

public abstract class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; any RuntimeException from the check also
            // yields false.
            if (ContextCompat.checkSelfPermission(context, permission) == 0) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
