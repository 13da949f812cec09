/*
 * Binds list_row_detail, a row with title, subtitle, value, status and icon views under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind finds the five child
 * views by id in a fixed order and stops at the first one missing, throwing with that id's name.
 * The root is exposed twice, through getRoot and as infoLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class DetailRowBinding implements ViewBinding {
    /**
     * This is the same object as the root; see bind.
     */
    public final LinearLayout infoLayout;

    public final RobotoTextView titleText;

    @NonNull
    private final LinearLayout root;

    public final RobotoTextView subtitleText;

    public final RobotoTextView valueText;

    /**
     * Filled from the view with id statusText.
     */
    public final RobotoTextView labelText;

    public final AppCompatImageView iconImage;

    /**
     * Arguments arrive in lookup order, not field order. infoLayout is the root, so both
     * references point at one view.
     */
    private DetailRowBinding(@NonNull LinearLayout rootView, RobotoTextView titleText, RobotoTextView subtitleText,
            LinearLayout infoLayout, RobotoTextView valueText, RobotoTextView labelText,
            AppCompatImageView iconImage) {
        this.root = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.valueText = valueText;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's layout params. Attachment happens below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.list_row_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        // Every failed lookup jumps past the return, with id still set to the view that failed, so
        // the message names only the first missing view. For example, if blockSubtitleText is
        // missing, valueText and the later views are never searched.
        missingId: {
            id = R.id.blockTitleText;
            RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.blockSubtitleText;
            RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so it cannot be missing; it only needs
            // the root to be a LinearLayout.
            LinearLayout infoLayout = (LinearLayout) rootView;

            id = R.id.valueText;
            RobotoTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.statusText;
            RobotoTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.rowIconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            return new DetailRowBinding((LinearLayout) rootView, titleText, subtitleText, infoLayout, valueText,
                    labelText, iconImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
