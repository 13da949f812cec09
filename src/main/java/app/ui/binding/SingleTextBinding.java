/*
 * Binds the single_text layout, a LinearLayout root with one required text view, so callers get
 * the root and that text view as typed fields.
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

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Binding for a layout with a single {@link RobotoTextView}.
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Taken from the view with id text, not an id named after the field.
     */
    @NonNull
    public final RobotoTextView titleText;

    private SingleTextBinding(@NonNull LinearLayout rootView,
                              @NonNull RobotoTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with attach false lets the root's layout attributes resolve against it.
        // The addView below attaches the root only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id = R.id.text;
        RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            // getResourceName gives the package-qualified name, so the message ends with
            // ':id/text'.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout. The cast runs after the lookup, so an absent text view
        // is reported before a wrong root type would throw ClassCastException.
        return new SingleTextBinding((LinearLayout) rootView, titleText);
    }
}
