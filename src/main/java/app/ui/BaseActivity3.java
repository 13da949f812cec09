/*
 * Fragment-container activity base. It exposes the injected appearance settings and lets a
 * subclass add a toolbar menu by overriding getToolbarMenuId; onCreateOptionsMenu inflates that
 * menu and then defers to the superclass.
 */
package app.ui;

import android.view.Menu;

import androidx.viewbinding.ViewBinding;

import javax.inject.Inject;

import base.FragmentContainerActivity;

import ua.com.soltetec.driver.core.services.AppearanceSettings;

/**
 * Base of the screens that host a fragment and follow the app's settings; appSettings is injected
 * with the subclass's members.
 */
public abstract class BaseActivity3<VB extends ViewBinding> extends FragmentContainerActivity<VB> {

    /**
     * Kept non-private so BaseActivity3Injector in this package can assign it.
     */
    @Inject
    protected AppearanceSettings appSettings;

    public AppearanceSettings getAppSettings() {
        return appSettings;
    }

    /**
     * The menu inflated into the toolbar; -1, the default, means none.
     */
    protected int getToolbarMenuId() {
        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuId = getToolbarMenuId();
        // Any value other than -1 must name a menu resource, or inflate throws.
        if (menuId != -1) {
            getMenuInflater().inflate(menuId, menu);
        }
        // The superclass's return value decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }
}
