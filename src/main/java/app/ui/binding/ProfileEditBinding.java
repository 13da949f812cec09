/*
 * Binds a profile-edit layout rooted at a LinearLayout to eighteen typed view fields: a toolbar,
 * text views, images, two frames, a code field with its layout, a submit button and a footer. The
 * static bind looks up seventeen children by id in a fixed order, and the first one it cannot find
 * aborts the whole bind. The eighteenth field, layoutContent, is the root view itself rather than
 * a looked-up child. Callers keep the returned instance and read its public final fields, which
 * never change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AppCodeEditText;
import ua.com.soltetec.driver.ui.view.AppCodeEditTextLayout;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ProfileEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonDriver buttonSubmit;

    @NonNull
    public final AppCodeEditTextLayout layoutCode;

    /**
     * This holds the same object as rootView. bind casts the root into it instead of searching for
     * it.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutFooter;

    /**
     * textLabel and textCounter are typed as plain TextView and textHint as AppCompatTextView,
     * while five other labels are RobotoTextView. Each type here has to match the class of the
     * view that bind finds.
     */
    @NonNull
    public final TextView textLabel;

    @NonNull
    public final AppCompatTextView textHint;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final FrameLayout frameOverlay;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final AppCodeEditText editCode;

    @NonNull
    public final RobotoTextView textCancel;

    @NonNull
    public final RobotoTextView textAgree;

    @NonNull
    public final RobotoTextView textHeader;

    @NonNull
    public final RobotoTextView textSubtitle;

    @NonNull
    public final RobotoTextView textTerms;

    @NonNull
    public final TextView textCounter;

    /**
     * The parameter order follows the order of the lookups in bind, not the order of the field
     * declarations. Five parameters share the type RobotoTextView and two share ImageView, so
     * arguments passed in the wrong position still compile but fill the wrong fields.
     */
    private ProfileEditBinding(@NonNull LinearLayout rootView,
            @NonNull final FrameLayout frameContainer, @NonNull final ButtonDriver buttonSubmit,
            @NonNull final ImageView imageIcon, @NonNull final ImageView imageLogo,
            @NonNull final TextView textLabel, @NonNull final AppCodeEditText editCode,
            @NonNull final AppCodeEditTextLayout layoutCode, @NonNull final LinearLayout layoutContent,
            @NonNull final FrameLayout frameOverlay, @NonNull final RobotoTextView textHeader,
            @NonNull final RobotoTextView textSubtitle, @NonNull final TextView textCounter,
            @NonNull final AppCompatTextView textHint, @NonNull final LinearLayout layoutFooter,
            @NonNull final RobotoTextView textTerms, @NonNull final RobotoTextView textAgree,
            @NonNull final RobotoTextView textCancel, @NonNull final Toolbar toolbar) {
        // Each assignment pairs a parameter with the field of the same name, so the field order
        // here does not depend on the parameter order.
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.layoutCode = layoutCode;
        this.layoutContent = layoutContent;
        this.layoutFooter = layoutFooter;
        this.textLabel = textLabel;
        this.textHint = textHint;
        this.toolbar = toolbar;
        this.frameContainer = frameContainer;
        this.frameOverlay = frameOverlay;
        this.imageIcon = imageIcon;
        this.imageLogo = imageLogo;
        this.editCode = editCode;
        this.textCancel = textCancel;
        this.textAgree = textAgree;
        this.textHeader = textHeader;
        this.textSubtitle = textSubtitle;
        this.textTerms = textTerms;
        this.textCounter = textCounter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a fully populated binding or throws; it never returns an instance with a missing
     * view.
     */
    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first missing one is reported by its resource name.
        int id;
        // A break out of this labelled block skips the return and lands on the throw below. That
        // lets one shared error path serve all seventeen checks without nested ifs.
        missingId: {
            id = R.id.frameContainer;
            // The lookup method's result type is inferred from this variable. A view that has the
            // right id but another class throws ClassCastException here and never reaches the
            // missing-view message.
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.buttonSubmit;
            ButtonDriver buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.imageLogo;
            ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageLogo == null) {
                break missingId;
            }

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.editCode;
            AppCodeEditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.layoutCode;
            AppCodeEditTextLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) {
                break missingId;
            }

            // This cannot fail, because it is the root and not a lookup. It sits in the sequence
            // without updating id, so a later failure still reports the correct child.
            LinearLayout layoutContent = (LinearLayout) rootView;

            // The lookups resume after the root cast. Their order decides which id is reported
            // when several views are absent.
            id = R.id.frameOverlay;
            FrameLayout frameOverlay = ViewBindings.findChildViewById(rootView, id);
            if (frameOverlay == null) {
                break missingId;
            }

            id = R.id.textHeader;
            RobotoTextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            id = R.id.textSubtitle;
            RobotoTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.textCounter;
            TextView textCounter = ViewBindings.findChildViewById(rootView, id);
            if (textCounter == null) {
                break missingId;
            }

            id = R.id.textHint;
            AppCompatTextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            id = R.id.layoutFooter;
            LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = R.id.textTerms;
            RobotoTextView textTerms = ViewBindings.findChildViewById(rootView, id);
            if (textTerms == null) {
                break missingId;
            }

            id = R.id.textAgree;
            RobotoTextView textAgree = ViewBindings.findChildViewById(rootView, id);
            if (textAgree == null) {
                break missingId;
            }

            id = R.id.textCancel;
            RobotoTextView textCancel = ViewBindings.findChildViewById(rootView, id);
            if (textCancel == null) {
                break missingId;
            }

            // This is the last check. Reaching the return below means all seventeen children were
            // found.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast again here for the root slot. layoutContent already holds that same
            // object, so getRoot() and layoutContent refer to one view.
            return new ProfileEditBinding((LinearLayout) rootView, frameContainer, buttonSubmit,
                    imageIcon, imageLogo, textLabel, editCode, layoutCode, layoutContent,
                    frameOverlay, textHeader, textSubtitle, textCounter, textHint, layoutFooter,
                    textTerms, textAgree, textCancel, toolbar);
        }
        // getResourceName returns the full name in the form package:type/entry, which makes the
        // message point to the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with a message naming the id.
        // Callers that catch a narrower exception type will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
