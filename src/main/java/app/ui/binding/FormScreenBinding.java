/*
 * Binds activity_form, a RelativeLayout screen with a toolbar, a title text, three EditTexts,
 * three TextInputLayouts, three row layouts, a content layout, a frame layout, a check box, an
 * icon, a submit button and a footer text. The one-argument inflate defers to the three-argument
 * one with no parent. That method inflates the layout and passes the root to bind. bind searches
 * the tree for seventeen views in a fixed order and either returns a binding holding every one of
 * them or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class FormScreenBinding implements ViewBinding {
    /**
     * The RelativeLayout passed to bind and returned by getRoot; no public field refers to it.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Looked up under the id firstText, not titleText.
     */
    public final RobotoTextView titleText;

    public final LinearLayout contentLayout;

    public final CheckBox checkBox;

    public final AppCompatImageView iconImage;

    public final ButtonDriver submitButton;

    public final FrameLayout frameLayout;

    public final EditText firstInput;

    public final EditText secondInput;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final EditText thirdInput;

    /**
     * The input layouts are found through their own ids, separately from the EditText fields; the
     * code does not link each EditText to a layout.
     */
    public final TextInputLayout firstInputLayout;

    public final TextInputLayout secondInputLayout;

    public final TextInputLayout thirdInputLayout;

    public final Toolbar toolbar;

    public final RobotoTextView footerText;

    /**
     * The constructor is private, and its parameters follow lookup order, with the cast root
     * first.
     */
    private FormScreenBinding(@NonNull RelativeLayout rootView, RobotoTextView titleText, LinearLayout contentLayout,
            CheckBox checkBox, AppCompatImageView iconImage, ButtonDriver submitButton,
            FrameLayout frameLayout, EditText firstInput, EditText secondInput, LinearLayout firstRow,
            LinearLayout secondRow, LinearLayout thirdRow, EditText thirdInput,
            TextInputLayout firstInputLayout, TextInputLayout secondInputLayout,
            TextInputLayout thirdInputLayout, Toolbar toolbar, RobotoTextView footerText) {
        this.root = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.submitButton = submitButton;
        this.frameLayout = frameLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.thirdInput = thirdInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to derive layout params from, and passing
        // false keeps parent.addView from being reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params. Attachment is done below so that it can be
        // skipped, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        // A failed lookup breaks out with id naming that view, and the code after the block turns
        // it into a message. Because lookups run top to bottom, a layout missing both checkBox and
        // toolbar reports only checkBox.
        missingId: {
            id = R.id.firstText;
            RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.submitButton;
            ButtonDriver submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.firstInput;
            EditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = R.id.secondInput;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.firstRow;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.secondRow;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.thirdRow;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.thirdInput;
            EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            // The input layouts are checked after all three EditTexts and the rows, so a missing
            // input layout is reported only when every earlier view exists.
            id = R.id.firstInputLayout;
            TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = R.id.secondInputLayout;
            TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            id = R.id.thirdInputLayout;
            TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.footerText;
            RobotoTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast requires a
            // RelativeLayout root.
            return new FormScreenBinding((RelativeLayout) rootView, titleText, contentLayout, checkBox, iconImage,
                    submitButton, frameLayout, firstInput, secondInput, firstRow, secondRow, thirdRow,
                    thirdInput, firstInputLayout, secondInputLayout, thirdInputLayout, toolbar, footerText);
        }
        // getResourceName yields the full package:type/entry form of the failed id, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
