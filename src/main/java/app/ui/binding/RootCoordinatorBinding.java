/*
 * Binds a layout whose root is a CoordinatorLayout and exposes that root both through getRoot()
 * and as the coordinatorLayout field. The inflate overloads create the view from
 * R.layout.root_coordinator and hand it to bind, which only casts the root because there are no
 * children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.driver.R;

public final class RootCoordinatorBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    private RootCoordinatorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull final CoordinatorLayout coordinatorLayout) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * This is for callers that attach the view themselves, for example by passing getRoot() to an
     * activity's setContentView.
     */
    @NonNull
    public static RootCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies the layout params used at inflation. attachToParent then
     * decides whether the new view is added to it here.
     */
    @NonNull
    public static RootCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot set to false so that inflate returns the new root
        // and not the parent. Adding it separately below keeps that return value.
        View root = inflater.inflate(R.layout.root_coordinator, parent, false);
        if (attachToParent) {
            // This dereferences parent, so attachToParent set to true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null rootView is rejected with a NullPointerException whose message is "rootView". A root
     * of another class throws ClassCastException at the cast.
     */
    @NonNull
    public static RootCoordinatorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both constructor arguments are the same object, so coordinatorLayout and getRoot()
        // always match.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        return new RootCoordinatorBinding((CoordinatorLayout) rootView, coordinatorLayout);
    }
}
