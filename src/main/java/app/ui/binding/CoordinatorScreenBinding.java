/*
 * Wraps the inflated coordinator_screen layout so callers reach its app bar, title, progress bar
 * and item list through typed final fields instead of their own id lookups. Callers either inflate
 * a new tree with one of the two inflate overloads or hand an existing tree to bind, and both
 * routes end in bind. bind looks up each required child in a fixed order and throws at the first
 * one not found. The included app bar is wrapped in its own AppBarBinding rather than exposed as a
 * raw view. A built instance only holds these references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Binding for a screen with a {@link CoordinatorLayout} root, an included
 * {@link AppBarBinding}, a title, a progress bar and a {@link LinearLayout}
 * for the items.
 */
public final class CoordinatorScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as coordinatorLayout, since bind passes the cast
     * root for both.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Binding for the included app bar, built in bind from the view with id
     * appbar_toolbar_simple_list.
     */
    @NonNull
    public final AppBarBinding statusBar;
    /**
     * Taken from the view with id layout_first, which must be a RobotoTextView or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final RobotoTextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout listLayout;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
                                     @NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull AppBarBinding statusBar,
                                     @NonNull RobotoTextView titleText,
                                     @NonNull ProgressBar progressBar,
                                     @NonNull LinearLayout listLayout) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.statusBar = statusBar;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.listLayout = listLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent with attach false lets the root's layout attributes resolve against the
        // parent's params without adding it; the addView below then attaches it only when asked,
        // and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorScreenBinding bind(@NonNull View rootView) {
        // The root must be a CoordinatorLayout; any other view type makes this cast throw
        // ClassCastException before any lookup runs.
        CoordinatorLayout root = (CoordinatorLayout) rootView;
        View appBarView = ViewBindings.findChildViewById(rootView, R.id.appbar_toolbar_simple_list);
        if (appBarView == null) {
            // getResourceName gives the package-qualified name, so the message ends with
            // ':id/appbar_toolbar_simple_list' and shows which id the layout lacks.
            String missingId = rootView.getResources().getResourceName(R.id.appbar_toolbar_simple_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any exception thrown by AppBarBinding.bind is not caught here and reaches the caller.
        AppBarBinding statusBarBinding = AppBarBinding.bind(appBarView);
        RobotoTextView titleText = ViewBindings.findChildViewById(rootView, R.id.layout_first);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.layout_first);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView,
                R.id.progressBar);
        if (progressBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.progressBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout listLayout = ViewBindings.findChildViewById(rootView,
                R.id.linear_layout_items_simple_list);
        if (listLayout == null) {
            String missingId = rootView.getResources()
                    .getResourceName(R.id.linear_layout_items_simple_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The same root object fills both the rootView and the coordinatorLayout parameters.
        return new CoordinatorScreenBinding(root, root, statusBarBinding, titleText, progressBar,
                listLayout);
    }
}
