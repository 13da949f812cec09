/*
 * Hosts the filter editor: it reads the filter and the create flag from the launching intent,
 * shows the matching FilterEditorFragment, and lets that fragment take back presses before the
 * activity closes.
 */
package ua.com.soltetec.driver.ui.filters.editor;

import app.ui.BaseActivity3;

import android.os.Bundle;

import app.ui.binding.FrameRootBinding;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.FilterDto;

public class FilterEditorActivity extends BaseActivity3 {

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectFilterEditorActivity(this);
    }

    @Override
    protected int getContainerId() {
        return R.id.frame_container;
    }

    @Override
    public FrameRootBinding createBinding() {
        return FrameRootBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The fragment is told about back first; the activity closes only if the fragment does
        // not handle it.
        if (!getFragment().handlesBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        // Reads the extras that FiltersActivity.openEditor puts in; a missing flag defaults to
        // false and a missing filter arrives as null, and the cast requires the extra to be a
        // FilterDto.
        showFragment(FilterEditorFragment.Companion.newInstance(
                (FilterDto) getIntent().getSerializableExtra("filterKey"),
                getIntent().getBooleanExtra("createnewfilter", false)));
    }
}
