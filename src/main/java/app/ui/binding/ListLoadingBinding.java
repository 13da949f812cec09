/*
 * Binds a list screen with a loading indicator. inflate builds R.layout.list_with_loading and
 * hands the root to bind. bind finds a content LinearLayout, a RecyclerView and a
 * ContentLoadingProgressBar below the ConstraintLayout root and keeps all four in an immutable
 * holder. Only the three-argument inflate exists, so callers always pass a parent choice and an
 * attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

public final class ListLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * The parameter order is contentLayout, recyclerView, progressBar, while bind looks them up in
     * a different order. Each argument differs in type, so a misplaced one fails to compile.
     */
    private ListLoadingBinding(@NonNull ConstraintLayout rootView,
                               @NonNull LinearLayout contentLayout,
                               @NonNull RecyclerView recyclerView,
                               @NonNull ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. A true attachToParent with a null parent
        // calls addView on null.
        View root = inflater.inflate(R.layout.list_with_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLoadingBinding bind(@NonNull View rootView) {
        // Leaving the block early means id names the first view that was not found.
        int id;
        // Lookups run contentLayout, progressBar, recyclerView. If both the progress bar and the
        // list are absent, the error names progressBar.
        missingId: {
            id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
            }
            id = R.id.progressBar;
        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
            }
            id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
            }

            // Only descendants were searched, so the root's own type is checked first by this cast
            // to ConstraintLayout.
            return new ListLoadingBinding((ConstraintLayout) rootView, contentLayout, recyclerView,
                progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first absent view by its package:id/entry resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
