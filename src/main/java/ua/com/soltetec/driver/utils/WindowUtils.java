/*
 * Resizes an AlertDialog's window to exactly wrap a view. The work waits for the view's next
 * pre-draw, when its width and height are measured, and the listener runs once, so later size
 * changes of the view do not resize the window again.
 */
package ua.com.soltetec.driver.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class WindowUtils {
    public static final void fitWindowToView(androidx.appcompat.app.AlertDialog $this$fitWindowToView, View view ) {
        Intrinsics.checkNotNullParameter($this$fitWindowToView, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        // Resizes the window to wrap the view plus the padding of the window background
        androidx.core.view.OneShotPreDrawListener.add(view, new Runnable() {
            @Override
            public final void run() {
                // padding stays all zero when the window, decor view or background is missing, and
                // then only the view size counts.
                Rect padding = new Rect();
                Window window = $this$fitWindowToView.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        Drawable background = decorView.getBackground();
                        if (background != null) {
                            background.getPadding(padding);
                        }
                    }
                }
                WindowManager.LayoutParams newParams = new WindowManager.LayoutParams();
                Window currentWindow = $this$fitWindowToView.getWindow();
                // Copying the current attributes first keeps gravity, flags and the other
                // settings, so only width and height change.
                newParams.copyFrom(currentWindow != null ? currentWindow.getAttributes() : null);
                // A 300x200 view inside a background with 16 pixels of padding on each side gives
                // a 332x232 window.
                newParams.width = view.getWidth() + padding.left + padding.right;
                newParams.height = view.getHeight() + padding.top + padding.bottom;
                Window targetWindow = $this$fitWindowToView.getWindow();
                if (targetWindow != null) {
                    targetWindow.setAttributes(newParams);
                }
            }
        });
    }
}
