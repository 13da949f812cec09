/*
 * Gives typed access to the cell_phone layout, a LinearLayout root with two RobotoTextView labels.
 * inflate creates the layout and passes its root to bind. bind finds text_first and text_second,
 * throws with the missing id's resource name if either is absent, and otherwise keeps both in
 * final fields. getRoot returns the root for attaching to a list or container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class PhoneItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RobotoTextView textFirst;

    @NonNull
    public final RobotoTextView textSecond;

    private PhoneItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RobotoTextView textFirst,
            @NonNull RobotoTextView textSecond) {
        this.rootLayout = rootLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhoneItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the cell's own root for bind, with layout
        // params taken from parent. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.cell_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // id is set before each lookup, so a break leaves it on the view not found. For example,
        // if text_first is found and text_second is not, the message names text_second.
        missingId:
        {
            id = R.id.text_first;
            RobotoTextView text1 = ViewBindings.findChildViewById(rootView, R.id.text_first);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_second;
            RobotoTextView text2 = ViewBindings.findChildViewById(rootView, R.id.text_second);
            if (text2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; text_first goes to
            // textFirst and text_second to textSecond.
            return new PhoneItemBinding((LinearLayout) rootView, text1, text2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
