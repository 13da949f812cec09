/*
 * Binds a host layout that holds one FragmentContainerView. inflate builds R.layout.fragment_host
 * and passes the root to bind. bind finds the container under R.id.fragment_container and pairs it
 * with the FrameLayout root in an immutable holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

public final class FragmentHostBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A descendant of the root found by id, and distinct from the root FrameLayout.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentHostBinding2(@NonNull FrameLayout rootView,
                                 @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no container layout parameters and remains
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding2 bind(@NonNull View rootView) {
        // Leaving the block early means id names the view that was not found.
        int id;
        // With a single lookup, a missing-view error can only name fragment_container.
        missingId: {
            id = R.id.fragment_container;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            break missingId;
            }

            // The root must be a FrameLayout. Otherwise this cast throws ClassCastException even
            // though the container was found.
            return new FragmentHostBinding2((FrameLayout) rootView, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
