/*
 * Binds activity_list, a CoordinatorLayout screen with a RecyclerView, an add button, and an
 * empty-state layout with its text. inflate builds the tree and passes it to bind. bind finds the
 * four children by id in order and returns a binding, or throws with the name of the first id it
 * could not find. The root also serves as the coordinatorLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ListScreenBinding implements ViewBinding {
    public final FloatingActionButton addButton;

    @NonNull
    private final CoordinatorLayout root;

    public final RelativeLayout emptyLayout;

    public final RobotoTextView emptyText;

    /**
     * The same view as the root; bind sets it by a cast and never looks it up.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final RecyclerView recyclerView;

    private ListScreenBinding(@NonNull CoordinatorLayout rootView, FloatingActionButton addButton,
            RelativeLayout emptyLayout, RobotoTextView emptyText, CoordinatorLayout coordinatorLayout,
            RecyclerView recyclerView) {
        this.root = rootView;
        this.addButton = addButton;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with parent only for layout params, and addView below attaches
        // it. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        // Each failed lookup leaves id at the view that failed and breaks to the throw. For
        // example, with both emptyText and recyclerView gone, only emptyText is named.
        missingId: {
            id = R.id.addButton;
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            RobotoTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Cast from the root instead of looked up, so this step has no failure branch; it
            // throws ClassCastException if the root is not a CoordinatorLayout.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast repeats the one above on the same object.
            return new ListScreenBinding((CoordinatorLayout) rootView, addButton, emptyLayout, emptyText,
                    coordinatorLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
