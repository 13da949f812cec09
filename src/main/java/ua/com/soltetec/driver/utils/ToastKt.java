/*
 * Shows a Toast for either a string resource or a literal message. The $default variants replace
 * the length with 1 when the mask asks for it.
 */
package ua.com.soltetec.driver.utils;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public abstract class ToastKt {
    public static final void showToastResource(Context $this$showToast, int msgId, int length ) {
        Intrinsics.checkNotNullParameter($this$showToast, "<this>");
        // This makeText overload looks msgId up as a string resource, so an unknown id throws
        // Resources.NotFoundException.
        Toast.makeText($this$showToast, msgId, length).show();
    }

    public static final void showToastMessage(Context $this$showToast, String message, int length ) {
        Intrinsics.checkNotNullParameter($this$showToast, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText($this$showToast, message, length).show();
    }

    // Default-arguments bridge: bit 2 of mask selects the default length (1)
    public static void showToastResource$default(Context context, int msgId, int length, int mask, Object marker) {
        // When bit 2 is set, the length becomes 1, which is Toast.LENGTH_LONG; with any other mask
        // the passed length is kept.
        showToastResource(context, msgId, (mask & 2) != 0 ? 1 : length);
    }

    // Default-arguments bridge: bit 2 of mask selects the default length (1)
    public static void showToastMessage$default(Context context, String message, int length, int mask, Object marker) {
        showToastMessage(context, message, (mask & 2) != 0 ? 1 : length);
    }
}
