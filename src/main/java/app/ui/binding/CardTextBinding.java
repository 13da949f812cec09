/*
 * Binds the profile_report_block_item layout, whose MaterialCardView root holds one text view.
 * inflate creates the tree and passes it to bind, which either returns a binding holding the text
 * view or throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView root;

    public final RobotoTextView textView;

    private CardTextBinding(@NonNull MaterialCardView rootView, RobotoTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_report_block_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        missingId: {
            id = R.id.text;
            // The text view is found under the id text. If it is absent, control leaves the
            // labelled block and id still holds this value for the message.
            RobotoTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a MaterialCardView; a root of any other type
            // makes it throw ClassCastException.
            return new CardTextBinding((MaterialCardView) rootView, textView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so here the
        // message ends in id/text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
