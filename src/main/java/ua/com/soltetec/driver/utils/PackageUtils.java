/*
 * Reports whether a package is installed by asking PackageManager for its info.
 */
package ua.com.soltetec.driver.utils;

import android.content.pm.PackageManager;

public abstract class PackageUtils {
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
