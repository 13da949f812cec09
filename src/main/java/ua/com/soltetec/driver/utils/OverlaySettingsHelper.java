package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * On Xiaomi (MIUI) devices drawing over other apps is also gated by the vendor's own permission
 * screen, which the standard overlay settings do not reach.
 */
public abstract class OverlaySettingsHelper {

    public static boolean hasCustomSettings() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void openCustomSettings(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR")
                .setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity")
                .putExtra("extra_pkgname", context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
