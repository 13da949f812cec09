/*
 * Wraps the cell_action_buttons layout so callers get typed references to its two ActionButton
 * views, its EditText and its label instead of looking them up by id. Either inflate overload
 * creates the layout and hands its root to bind. bind resolves each child once and stores it in a
 * final field, and getRoot returns the LinearLayout root for the caller to place. bind also works
 * on a view inflated elsewhere, as long as its root is a LinearLayout holding all four ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ActionButton;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ActionButtonsBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ActionButton buttonFirst;

    @NonNull
    public final ActionButton buttonSecond;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final RobotoTextView textLabel;

    private ActionButtonsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ActionButton buttonFirst,
            @NonNull ActionButton buttonSecond,
            @NonNull EditText inputField,
            @NonNull RobotoTextView textLabel) {
        this.rootLayout = rootLayout;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.inputField = inputField;
        this.textLabel = textLabel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionButtonsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout's own root rather than
        // parent, which is what bind needs; attaching is done by hand below. If attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.cell_action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Each lookup sets id first, so a break leaves id on the first view not found. For
        // example, if button_1 is found but button_2 is not, id is R.id.button_2 and the exception
        // message names that resource.
        missingId:
        {
            id = R.id.button_1;
            ActionButton button1 = ViewBindings.findChildViewById(rootView, R.id.button_1);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button_2;
            ActionButton button2 = ViewBindings.findChildViewById(rootView, R.id.button_2);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
            if (editText == null) {
                break missingId;
            }

            id = R.id.text_label;
            RobotoTextView textLabel = ViewBindings.findChildViewById(rootView, R.id.text_label);
            if (textLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; button_1 goes to
            // buttonFirst and button_2 to buttonSecond.
            return new ActionButtonsBinding((LinearLayout) rootView, button1, button2, editText, textLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
