/*
 * Casts an object to TelephonyCallback; other types throw ClassCastException, null passes.
 */
package app.overlay;

import android.telephony.TelephonyCallback;

public abstract class TelephonyCallbacks {

    public static TelephonyCallback asTelephonyCallback(Object callback) {
        return (TelephonyCallback) callback;
    }
}
