/*
 * Hosts the filter list screen: it injects its services, shows a FiltersFragment in the frame
 * container and opens the filter editor for a result. Auto filtering on the FilterService is
 * switched on in onCreate and off in onDestroy, so it is on only while this activity exists.
 * Editor results reach the fragment because onActivityResult hands them over before the base class
 * sees them.
 */
package ua.com.soltetec.driver.ui.filters;

import app.ui.BaseActivity3;

import filters.FiltersFragment;

import android.content.Intent;
import android.os.Bundle;

import app.ui.binding.FrameRootBinding;

import javax.inject.Inject;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.FilterDto;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorActivity;

public class FiltersActivity extends BaseActivity3 {

    @Inject
    FilterService visibilityService;
    @Inject
    DriverOrderService stateService;

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectFiltersActivity(this);
    }

    @Override
    protected int getContainerId() {
        return R.id.frame_container;
    }

    @Override
    public FrameRootBinding createBinding() {
        return FrameRootBinding.inflate(getLayoutInflater());
    }

    public void openEditor(FilterDto filterDto, boolean createnewfilter) {
        // The extra keys must match what FilterEditorActivity reads; request code 1 is the one the
        // fragment sees back in onActivityResult.
        startActivityForResult(new Intent(this, FilterEditorActivity.class)
                .putExtra("createnewfilter", createnewfilter)
                .putExtra("filterKey", filterDto), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the current fragment first, because the fragment, not this activity, acts
        // on the editor's result.
        getFragment().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);
        setContentView(getRootView());
        // Paired with the reset in onDestroy; setting it before showFragment means the fragment
        // starts with auto filtering already on.
        visibilityService.setAutoFilter(true);
        showFragment(new FiltersFragment());
    }

    @Override
    protected void onDestroy() {
        visibilityService.setAutoFilter(false);
        super.onDestroy();
    }
}
