/*
 * Base for the settings screens: it keeps the host SettingsActivity captured at attach time,
 * installs each subclass's toolbar as that activity's action bar with an up arrow, and turns the
 * home item into a back press. Subclasses supply the toolbar through getToolbar and use the shared
 * activity field.
 */
package settings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseFragment;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.driver.ui.settings.SettingsActivity;

public abstract class BaseSettingsFragment<T extends ViewBinding> extends BaseFragment<T> {

    protected SettingsActivity activity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Needs the activity reference that onAttach stores, so the fragment must be attached before its
        // view is set up.
        activity.setSupportActionBar(getToolbar());
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other kind of
        // activity.
        activity = (SettingsActivity) context;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    abstract Toolbar getToolbar();
}
