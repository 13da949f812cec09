package settings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseFragment;

import viewbinding.ViewBinding;

import ua.com.soltetec.driver.ui.settings.SettingsActivity;

/**
 * Base for settings screens hosted by SettingsActivity: wires the fragment's toolbar as the action
 * bar and maps the home arrow to back.
 */
public abstract class BaseSettingsFragment<T extends ViewBinding> extends BaseFragment<T> {

    protected SettingsActivity activity;

    @Override
    public void I6(View view, Bundle savedInstanceState) {
        super.I6(view, savedInstanceState);
        t7(true);
        // Needs the activity reference that g6 stores, so the fragment must be attached before its
        // view is set up.
        activity.R3(getToolbar());
        activity.I3().s(true);
    }

    @Override
    public void g6(Context context) {
        super.g6(context);
        // The cast fails with ClassCastException if the fragment is attached to any other
        // activity.
        activity = (SettingsActivity) context;
    }

    @Override
    public boolean x6(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return super.x6(item);
    }

    abstract Toolbar getToolbar();
}
