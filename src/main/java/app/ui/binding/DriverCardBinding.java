/*
 * Binds driver_card, whose LinearLayoutCompat root holds four text views, an icon, a status text
 * and two CardViews. inflate builds the view tree and passes it to bind. bind looks up the eight
 * children in a fixed order and returns a binding only when all are found; otherwise it throws,
 * naming the first missing id. container and getRoot both return the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class DriverCardBinding implements ViewBinding {
    public final RobotoTextView firstText;

    public final RobotoTextView secondText;

    public final RobotoTextView thirdText;

    public final RobotoTextView fourthText;

    public final AppCompatImageView icon;

    @NonNull
    private final LinearLayoutCompat root;

    /**
     * An alias of the root view, not a separate child.
     */
    public final LinearLayoutCompat container;

    public final RobotoTextView statusText;

    public final CardView firstCard;

    public final CardView secondCard;

    /**
     * The constructor is private, so every instance comes from bind with all references already
     * checked as non-null.
     */
    private DriverCardBinding(@NonNull LinearLayoutCompat rootView, RobotoTextView firstText,
            RobotoTextView secondText, RobotoTextView thirdText, RobotoTextView fourthText,
            AppCompatImageView icon, LinearLayoutCompat container, RobotoTextView statusText,
            CardView firstCard, CardView secondCard) {
        this.root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.icon = icon;
        this.container = container;
        this.statusText = statusText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static DriverCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from that
        // parent. The explicit addView then attaches it only on request, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.driver_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCardBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        // Lookups run in field order, and each failure leaves id naming the view that failed. For
        // example, a layout missing only secondCard passes the first seven checks and reports
        // secondCard.
        missingId: {
            id = R.id.firstText;
            RobotoTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            RobotoTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.thirdText;
            RobotoTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.fourthText;
            RobotoTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // container is the root cast, not a lookup, so no null check follows it.
            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            id = R.id.statusText;
            RobotoTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.firstCard;
            CardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.id.secondCard;
            CardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            // The root was already cast above, so this cast cannot fail here; root and container
            // end up as the same object.
            return new DriverCardBinding((LinearLayoutCompat) rootView, firstText, secondText, thirdText, fourthText,
                    icon, container, statusText, firstCard, secondCard);
        }
        // Reached only through a break. getResourceName gives the full resource name of the id
        // left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
