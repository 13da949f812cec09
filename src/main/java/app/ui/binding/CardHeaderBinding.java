/*
 * Holds typed references to the card and header text inside the profile_report_block_header
 * layout, whose root is a LinearLayout. inflate builds the view tree and passes it to bind. bind
 * looks up each required child by id and either returns a binding that holds all of them or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CardHeaderBinding implements ViewBinding {
    public final CardView card;

    @NonNull
    private final LinearLayout root;

    public final RobotoTextView headerText;

    /**
     * The constructor is private, so every instance comes from bind after each reference has been
     * checked as non-null.
     */
    private CardHeaderBinding(@NonNull LinearLayout rootView, CardView card, RobotoTextView headerText) {
        this.root = rootView;
        this.card = card;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can give the root layout params suited to it.
        // Attachment is done by hand below and only on request, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.profile_report_block_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardHeaderBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.headerText;
            RobotoTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            return new CardHeaderBinding((LinearLayout) rootView, card, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
