/*
 * Binds activity_tabs, a CoordinatorLayout screen with a toolbar, a title text, a TabLayout, a
 * ViewPager and two frame layouts. The one-argument inflate forwards to the three-argument one
 * with no parent. That method inflates the layout and passes the root to bind, which looks up the
 * six children by id in order and returns a binding or throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TabsScreenBinding implements ViewBinding {
    public final TabLayout tabLayout;

    @NonNull
    private final CoordinatorLayout root;

    public final ViewPager viewPager;

    /**
     * Found under content_frame.
     */
    public final FrameLayout contentFrame;

    public final RobotoTextView titleText;

    /**
     * Found under overlay_frame, separately from contentFrame.
     */
    public final FrameLayout overlayFrame;

    public final Toolbar toolbar;

    /**
     * The constructor is private; bind is its only caller and passes only non-null views.
     */
    private TabsScreenBinding(@NonNull CoordinatorLayout rootView, TabLayout tabLayout, ViewPager viewPager,
            FrameLayout contentFrame, RobotoTextView titleText, FrameLayout overlayFrame, Toolbar toolbar) {
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.overlayFrame = overlayFrame;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no parent-derived layout params and
        // addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the layout params here. The root is attached by hand below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        // Lookups run from tabLayout first to toolbar last, and each failure breaks out with id
        // naming that view. Only the first absent view is reported, for example viewPager when
        // both it and toolbar are missing.
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.titleText;
            RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.overlay_frame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new TabsScreenBinding((CoordinatorLayout) rootView, tabLayout, viewPager, contentFrame, titleText,
                    overlayFrame, toolbar);
        }
        // getResourceName expands the numeric id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
