/*
 * Phone helpers: formats Ukrainian numbers for display and reports whether a call is active.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public abstract class PhoneUtils {
    public static String formatPhone(String phone) {
        if (phone == null) {
            return null;
        }
        // Only 13-character strings starting with +380 are reformatted and others return
        // unchanged; for example, +380501234567 becomes +38(050)123-45-67.
        if (phone.length() != 13 || !phone.startsWith("+380")) {
            return phone;
        }
        return String.format("%s(%s)%s-%s-%s", phone.substring(0, 3), phone.substring(3, 6), phone.substring(6, 9), phone.substring(9, 11), phone.substring(11, 13));
    }

    public static boolean isInCall(Context context) {
        // From Android 12 (S) on this returns false without querying TelephonyManager; a missing
        // service or an idle call state also gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager == null || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            return false;
        }
        return true;
    }
}
