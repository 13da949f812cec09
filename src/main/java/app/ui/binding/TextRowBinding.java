/*
 * Binds list_row_text, a LinearLayout row with one text view. inflate builds the row and passes it
 * to bind, which finds the text view or throws, naming its id. The root is exposed both by getRoot
 * and as container.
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

public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from the view with id thirdText.
     */
    public final RobotoTextView textView;

    public final LinearLayout container;

    private TextRowBinding(@NonNull LinearLayout rootView, RobotoTextView textView, LinearLayout container) {
        this.root = rootView;
        this.textView = textView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params. Attachment follows separately and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_row_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        missingId: {
            id = R.id.thirdText;
            RobotoTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast serves as container. Since there is no lookup, nothing can be missing
            // here, but the root must be a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            return new TextRowBinding((LinearLayout) rootView, textView, container);
        }
        // Reachable only when the thirdText lookup failed, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
