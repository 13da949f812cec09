/*
 * Binds ten views of the payment_link_form layout under one object, either by inflating that
 * layout or from a view already inflated. inflate always inflates detached and then, if asked,
 * adds the root to parent itself, so both paths end in bind. bind looks up the views by id in a
 * fixed order and gives up at the first one not found, naming it in a NullPointerException; a
 * returned binding never has a null field, though the fields carry no @NonNull.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

/**
 * Views of the payment link / payment card form (AddPaymentLinkDialogActivity): the link field
 * (phoneInput in textLayoutLink), the card number field (nameInput in textLayoutCardNumber), the
 * name field (emailInput), the delete button in the toolbar and the progress overlay.
 */
public final class ProfileEditBinding implements ViewBinding {
    /**
     * The RelativeLayout root of the form, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Looked up as a child of the root, so toolbar is a view inside the form, not the root itself.
     */
    public final Toolbar toolbar;

    /**
     * backButton and titleText are searched from the root like every other view, wherever they sit
     * in the layout.
     */
    public final ImageView backButton;

    public final TextView titleText;

    public final TextInputLayout textLayoutLink;

    public final EditText phoneInput;

    public final TextInputLayout textLayoutCardNumber;

    public final EditText nameInput;

    public final EditText emailInput;

    public final ButtonDriver saveButton;

    public final FrameLayout avatarContainer;

    /**
     * Private, so every instance comes from bind with all ten child views found.
     */
    private ProfileEditBinding(@NonNull RelativeLayout root, Toolbar toolbar, ImageView backButton, TextView titleText,
            TextInputLayout textLayoutLink, EditText phoneInput, TextInputLayout textLayoutCardNumber,
            EditText nameInput, EditText emailInput, ButtonDriver saveButton, FrameLayout avatarContainer) {
        this.root = root;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.textLayoutLink = textLayoutLink;
        this.phoneInput = phoneInput;
        this.textLayoutCardNumber = textLayoutCardNumber;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.saveButton = saveButton;
        this.avatarContainer = avatarContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no LayoutParams from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent build the root's LayoutParams;
        // when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.payment_link_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id set to the view that
        // was not found; with textLayoutLink absent, toolbar, backButton and titleText are found
        // and the message names id/textLayoutLink.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.textLayoutLink;
            TextInputLayout textLayoutLink = ViewBindings.findChildViewById(rootView, id);
            if (textLayoutLink == null) {
                break missingId;
            }
            id = R.id.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.textLayoutCardNumber;
            TextInputLayout textLayoutCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (textLayoutCardNumber == null) {
                break missingId;
            }
            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.saveButton;
            ButtonDriver saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.avatarContainer;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }
            // The cast to RelativeLayout runs only after all ten lookups succeed, so a root of
            // another type throws ClassCastException here, not the missing-view message.
            return new ProfileEditBinding((RelativeLayout) rootView, toolbar, backButton, titleText, textLayoutLink,
                    phoneInput, textLayoutCardNumber, nameInput, emailInput, saveButton, avatarContainer);
        }
        // getResourceName returns the full name with package, type and entry, which the message
        // appends after its fixed text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
