/*
 * Wraps an already inflated card item view tree. bind finds the image, card and title views below
 * the given root and keeps them with the root in an immutable holder, throwing if any is absent.
 * There is no inflate method, so the caller must supply a tree built from the matching layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RobotoTextView titleText;

    private CardItemBinding2(@NonNull ConstraintLayout rootView,
                             @NonNull CardView card,
                             @NonNull ImageView image,
                             @NonNull RobotoTextView titleText) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Leaving the block early means id names the first view that was not found.
        int id;
        // The lookup order image, card, titleText differs from the constructor's argument order.
        // Only the lookup order decides which id a missing-view error reports.
        missingId: {
            id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            break missingId;
            }
            id = R.id.card;
        CardView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
            break missingId;
            }
            id = R.id.titleText;
        RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
            }

            // Only views below the root are searched by findChildViewById, so the root itself must
            // already be a ConstraintLayout for this cast to succeed.
            return new CardItemBinding2((ConstraintLayout) rootView, card, image, titleText);
        }
        // getResourceName turns the numeric id into its readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
