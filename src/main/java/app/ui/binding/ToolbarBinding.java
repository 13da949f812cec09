/*
 * Wraps the toolbar layout in a binding whose root and only child field are the same Toolbar;
 * inflate creates the view and bind wraps one already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.driver.R;

/**
 * The toolbar include (layout view_toolbar): its root is the Toolbar itself, which the including
 * layouts give the id toolbar.
 */
public final class ToolbarBinding implements ViewBinding {

    @NonNull
    private final Toolbar rootView;

    public final Toolbar toolbar;

    /**
     * Both arguments are the same Toolbar in every call from bind.
     */
    private ToolbarBinding(@NonNull Toolbar rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent build the root's layout params;
        // when attachToParent is true, parent must be non-null and the view is added by hand.
        View root = inflater.inflate(R.layout.view_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Checking the type first means a wrong root fails with this message rather than with a
        // ClassCastException.
        if (!(rootView instanceof Toolbar)) {
            throw new NullPointerException("rootView is not a Toolbar");
        }
        Toolbar toolbar = (Toolbar) rootView;
        return new ToolbarBinding(toolbar, toolbar);
    }
}
