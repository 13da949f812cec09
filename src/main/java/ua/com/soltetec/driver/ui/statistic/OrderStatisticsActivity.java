/*
 * Hosts the order statistics screen in a plain fragment host layout. Dependencies come from the
 * application component, and on creation the status bar is tinted with the theme's
 * status_bar_color attribute.
 */
package ua.com.soltetec.driver.ui.statistic;

import android.os.Bundle;
import android.util.TypedValue;

import app.ui.BaseActivity2;
import app.ui.binding.FragmentHostBinding2;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;

public class OrderStatisticsActivity extends BaseActivity2 {
    @Override
    public void injectDependencies() {
        DriverApplication.getAppComponent().injectOrderStatisticsActivity(this);
    }

    @Override
    public FragmentHostBinding2 createBinding() {
        return FragmentHostBinding2.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TypedValue outValue = new TypedValue();
        // Passing true resolves references, so outValue.data holds the final color value rather
        // than a reference id.
        getTheme().resolveAttribute(R.attr.status_bar_color, outValue, true);
        applyStatusBarColor(outValue.data);
    }
}
