/*
 * Wraps an already inflated form view tree. bind finds six views below the root and keeps them
 * with the root in an immutable holder: a button row, a container, an input field, a subtitle, a
 * submit button and a title. Any absent view aborts binding with a NullPointerException naming its
 * id. There is no inflate method, so the caller inflates the layout and passes its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoEditText;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class FormBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the view whose id is buttons_layout.
     */
    @NonNull
    public final LinearLayout buttonsLayout;

    /**
     * A separate LinearLayout below the root, found under R.id.container, not the root itself.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Filled from the view whose id is edit_text_input.
     */
    @NonNull
    public final RobotoEditText inputField;

    /**
     * Filled from formSubtitleText. A view with a plain subtitle id would not match here.
     */
    @NonNull
    public final RobotoTextView subtitleText;

    @NonNull
    public final ButtonDriver submitButton;

    /**
     * Filled from formTitleText, not from the titleText id used by the other item bindings.
     */
    @NonNull
    public final RobotoTextView titleText;

    /**
     * buttonsLayout and container are both LinearLayouts, and subtitleText and titleText are both
     * RobotoTextViews. Arguments out of position would therefore compile and bind the wrong views.
     */
    private FormBinding2(@NonNull LinearLayout rootView,
                         @NonNull LinearLayout buttonsLayout,
                         @NonNull LinearLayout container,
                         @NonNull RobotoEditText inputField,
                         @NonNull RobotoTextView subtitleText,
                         @NonNull ButtonDriver submitButton,
                         @NonNull RobotoTextView titleText) {
        this.rootView = rootView;
        this.buttonsLayout = buttonsLayout;
        this.container = container;
        this.inputField = inputField;
        this.subtitleText = subtitleText;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding2 bind(@NonNull View rootView) {
        // Leaving the block early means id names the first view that was not found.
        int id;
        // Lookups run buttons_layout, edit_text_input, container, submitButton, formSubtitleText,
        // formTitleText. The earliest absent one is the one reported.
        missingId: {
            id = R.id.buttons_layout;
        LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (buttonsLayout == null) {
            break missingId;
            }
            id = R.id.edit_text_input;
        RobotoEditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            break missingId;
            }
            id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            break missingId;
            }
            id = R.id.submitButton;
        ButtonDriver submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            break missingId;
            }
            id = R.id.formSubtitleText;
        RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
            }
            id = R.id.formTitleText;
        RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException after
            // all six lookups pass.
            return new FormBinding2((LinearLayout) rootView, buttonsLayout, container, inputField,
                subtitleText, submitButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName makes the message show the package:id/entry name rather than a bare
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
