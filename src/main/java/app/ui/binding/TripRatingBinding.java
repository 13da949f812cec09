/*
 * Binds a trip-rating layout rooted at a LinearLayout to twelve typed children: a title, trip
 * detail labels, driver info, a photo, a rating bar and two buttons. The static bind finds each
 * child by id in a fixed order and builds the binding only when all are present. Otherwise it
 * throws an exception naming the first missing id. Callers read the public final fields, which
 * keep the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TripRatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two buttons share the type ButtonDriver, so the compiler cannot catch an action button
     * and a cancel button passed in swapped positions.
     */
    @NonNull
    public final ButtonDriver buttonAction;

    @NonNull
    public final ButtonDriver buttonCancel;

    /**
     * infoLayout is looked up as a child, unlike root-valued fields. It must therefore be a
     * descendant with its own id and not the root.
     */
    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final AppCompatImageView imagePhoto;

    /**
     * This is the only RatingBar in the binding, and it is also the last view that bind checks.
     */
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RobotoTextView textCar;

    @NonNull
    public final RobotoTextView textComment;

    @NonNull
    public final RobotoTextView textDate;

    @NonNull
    public final RobotoTextView textDriver;

    @NonNull
    public final RobotoTextView textPrice;

    @NonNull
    public final RobotoTextView textRoute;

    @NonNull
    public final RobotoTextView titleText;

    /**
     * The parameters follow the bind lookup order. Seven RobotoTextView parameters appear in it,
     * so a reordering that compiles can still bind the wrong labels.
     */
    private TripRatingBinding(@NonNull LinearLayout rootView, @NonNull final RobotoTextView titleText,
            @NonNull final ButtonDriver buttonAction, @NonNull final RobotoTextView textDate,
            @NonNull final RobotoTextView textPrice, @NonNull final RobotoTextView textRoute,
            @NonNull final RobotoTextView textComment, @NonNull final LinearLayout infoLayout,
            @NonNull final RobotoTextView textDriver, @NonNull final RobotoTextView textCar,
            @NonNull final AppCompatImageView imagePhoto, @NonNull final ButtonDriver buttonCancel,
            @NonNull final RatingBar ratingBar) {
        // Each field gets the parameter of the same name. The constructor is private, so every
        // instance comes from bind with all views present.
        this.rootView = rootView;
        this.titleText = titleText;
        this.buttonAction = buttonAction;
        this.textDate = textDate;
        this.textPrice = textPrice;
        this.textRoute = textRoute;
        this.textComment = textComment;
        this.infoLayout = infoLayout;
        this.textDriver = textDriver;
        this.textCar = textCar;
        this.imagePhoto = imagePhoto;
        this.buttonCancel = buttonCancel;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a complete binding or throws. The order of the lookups decides which id is reported
     * when several views are missing.
     */
    @NonNull
    public static TripRatingBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its resource name.
        int id;
        // A break from any check leaves this block, skipping the return and reaching the shared
        // throw.
        missingId: {
            id = R.id.titleText;
            // The type is inferred from the variable. A view with this id of another class throws
            // ClassCastException instead of the missing-view message.
            RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.buttonAction;
            ButtonDriver buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction == null) {
                break missingId;
            }

            id = R.id.textDate;
            RobotoTextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.textPrice;
            RobotoTextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textRoute;
            RobotoTextView textRoute = ViewBindings.findChildViewById(rootView, id);
            if (textRoute == null) {
                break missingId;
            }

            id = R.id.textComment;
            RobotoTextView textComment = ViewBindings.findChildViewById(rootView, id);
            if (textComment == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            // Even though infoLayout groups other views, the lookups that follow still search from
            // rootView and not from infoLayout.
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.textDriver;
            RobotoTextView textDriver = ViewBindings.findChildViewById(rootView, id);
            if (textDriver == null) {
                break missingId;
            }

            id = R.id.textCar;
            RobotoTextView textCar = ViewBindings.findChildViewById(rootView, id);
            if (textCar == null) {
                break missingId;
            }

            id = R.id.imagePhoto;
            AppCompatImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) {
                break missingId;
            }

            id = R.id.buttonCancel;
            ButtonDriver buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            // This is the last check. If only ratingBar is missing, the message names ratingBar
            // after all eleven earlier lookups have succeeded.
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the root is a LinearLayout.
            return new TripRatingBinding((LinearLayout) rootView, titleText, buttonAction, textDate,
                    textPrice, textRoute, textComment, infoLayout, textDriver, textCar, imagePhoto,
                    buttonCancel, ratingBar);
        }
        // id still holds the value set just before the failed lookup, and getResourceName expands
        // it to package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
