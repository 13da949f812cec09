/*
 * Gives typed access to the item_duration layout: a CheckableRelativeLayout root holding a
 * CheckedTextView title and a TextView with details. inflate builds the layout and passes its root
 * to bind, which finds both children by id and keeps them in final fields. getRoot returns that
 * root for the caller to attach or show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.CheckableRelativeLayout;

public final class CheckableItemBinding implements ViewBinding {

    @NonNull
    private final CheckableRelativeLayout rootLayout;

    @NonNull
    public final CheckedTextView checkedLabel;

    @NonNull
    public final TextView subtitleText;

    private CheckableItemBinding(
            @NonNull CheckableRelativeLayout rootLayout,
            @NonNull CheckedTextView checkedLabel,
            @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.checkedLabel = checkedLabel;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public CheckableRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CheckableItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; because attachToRoot is false, the call
        // returns the item's own root, which bind expects. If attachToParent is true, parent must
        // not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // On the first missing child the break skips the return with id still set to that view.
        // For example, if txtTitle is found but txtDetails is not, the message names txtDetails.
        missingId:
        {
            id = R.id.txtTitle;
            CheckedTextView titleText = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.txtDetails;
            TextView detailsText = ViewBindings.findChildViewById(rootView, R.id.txtDetails);
            if (detailsText == null) {
                break missingId;
            }

            // txtTitle goes to checkedLabel and txtDetails goes to subtitleText. A root that is
            // not a CheckableRelativeLayout throws ClassCastException here.
            return new CheckableItemBinding((CheckableRelativeLayout) rootView, titleText, detailsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
