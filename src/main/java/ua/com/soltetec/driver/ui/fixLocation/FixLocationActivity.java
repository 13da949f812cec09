package ua.com.soltetec.driver.ui.fixLocation;

import android.os.Bundle;
import android.util.TypedValue;

import app.ui.BaseActivity2;
import app.ui.binding.FragmentHostBinding;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;

/**
 * Screen that hosts the fix-location fragment; its injection happens in injectDependencies rather
 * than in onCreate.
 */
public class FixLocationActivity extends BaseActivity2<FragmentHostBinding> {

    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectFixLocationActivity(this);
    }

    @Override
    public FragmentHostBinding createBinding() {
        return FragmentHostBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // status bar takes its colour from a theme attribute
        TypedValue color = new TypedValue();
        // Resolves a theme attribute with resolveRefs true, so color.data holds the final colour
        // value even if the attribute points at another resource.
        getTheme().resolveAttribute(R.attr.status_bar_color, color,true);
        applyStatusBarColor(color.data);
    }

}
