/*
 * Binds a screen layout whose root is a CoordinatorLayout, exposing the root through getRoot() and
 * again as the coordinatorLayout field. The inflate overloads build the view from
 * R.layout.screen_coordinator and pass it to bind, which checks it for null and casts it.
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

public final class ScreenCoordinatorBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    private ScreenCoordinatorBinding(@NonNull CoordinatorLayout rootView,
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
     * This passes no parent, so the caller must add the returned root to a window or container
     * itself.
     */
    @NonNull
    public static ScreenCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used for the layout params during inflation even when attachToParent is
     * false. When attachToParent is true, the view is also added as the parent's last child.
     */
    @NonNull
    public static ScreenCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the inflated root. The optional attach happens
        // explicitly on the next lines.
        View root = inflater.inflate(R.layout.screen_coordinator, parent, false);
        if (attachToParent) {
            // This is reached only when attachToParent is true, and it requires parent to be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The explicit null check gives a NullPointerException with the message "rootView". A root
     * that is not a CoordinatorLayout fails with ClassCastException.
     */
    @NonNull
    public static ScreenCoordinatorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no child lookups, so once the root passes the null check and the cast, this
        // bind cannot fail.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        return new ScreenCoordinatorBinding((CoordinatorLayout) rootView, coordinatorLayout);
    }
}
