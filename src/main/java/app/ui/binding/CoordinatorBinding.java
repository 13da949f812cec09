/*
 * Binds the activity_base layout: a CoordinatorLayout root with a FrameLayout content area and an
 * included toolbar, which is wrapped in its own ToolbarBinding. inflate creates the layout and
 * passes its root to bind. bind resolves frame_content and then the toolbar view, and builds the
 * nested binding from that view before constructing this one. getRoot returns the
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

public final class CoordinatorBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final FrameLayout frameContent;

    /**
     * Nested binding for the included toolbar; the toolbar's inner views are reached through this
     * object, not through fields here.
     */
    @NonNull
    public final ToolbarBinding includedBinding;

    private CoordinatorBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull FrameLayout frameContent,
            @NonNull ToolbarBinding includedBinding) {
        this.rootLayout = rootLayout;
        this.frameContent = frameContent;
        this.includedBinding = includedBinding;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root for bind rather than
        // parent. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // If frame_content is missing, id is still R.id.frame_content when the break jumps out, so
        // the message names it and the toolbar is never looked up.
        missingId:
        {
            id = R.id.frame_content;
            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, R.id.frame_content);
            if (frameContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because its typed children are resolved by
            // ToolbarBinding.bind in the next step.
            View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            ToolbarBinding binding = ToolbarBinding.bind(toolbar);
            // The cast throws ClassCastException if the root is not a CoordinatorLayout.
            return new CoordinatorBinding((CoordinatorLayout) rootView, frameContent, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
