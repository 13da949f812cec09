/*
 * Activity base built on view binding that adds status-bar tinting. applyStatusBarColor sets a
 * colour on the window, and defaultStatusBarColor reads the theme's colour so a subclass can put
 * it back.
 */
package app.ui;

import android.util.TypedValue;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import base.BindingActivity;

/**
 * Base of the single-layout screens: a binding screen that can also tint the status bar.
 */
public abstract class BaseActivity2<VB extends ViewBinding> extends BindingActivity<VB> {

    public void applyStatusBarColor(int color) {
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor shows no effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    /**
     * The status bar colour the screen's theme gives, for restoring it after applyStatusBarColor.
     */
    public int defaultStatusBarColor() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.statusBarColor, value, true);
        // With resolveRefs true, a reference in the theme is followed to the final colour value
        // held in data.
        return value.data;
    }
}
