/*
 * Binds the tabs layout, a LinearLayout root holding a TabLayout and a ViewPager. inflate inflates
 * R.layout.tabs and passes it to bind, which throws if either child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ua.com.soltetec.driver.R;

public final class TabsBinding implements ViewBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ViewPager viewPager;

    private TabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabsBinding bind(@NonNull View view) {
        int id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout);
        if (tabLayout != null) {
            // The pager's id is tabs_pager, not the view_pager id used by the onboarding binding.
            id = R.id.tabs_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.tabs_pager);
            if (viewPager != null) {
                LinearLayout root = (LinearLayout) view;
                // Both views are only located; nothing here attaches the TabLayout to the
                // ViewPager.
                return new TabsBinding(root, tabLayout, viewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tabs, parent, false);
        // With attachToParent true, parent must be non-null, and the view is added before bind
        // checks its children.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
