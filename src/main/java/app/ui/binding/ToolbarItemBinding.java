/*
 * Wraps an already inflated toolbar item whose root is a LinearLayoutCompat. bind finds a close
 * button and two text views below that root and keeps them with it in an immutable holder. There
 * is no inflate method, and any absent view ends binding with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ToolbarItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Filled from the view whose id is toolbarSubtitle, while the title uses the plain titleText
     * id.
     */
    @NonNull
    public final RobotoTextView subtitleText;

    @NonNull
    public final RobotoTextView titleText;

    /**
     * subtitleText and titleText share a type, so their arguments must stay in this order or the
     * two texts swap without a compile error.
     */
    private ToolbarItemBinding(@NonNull LinearLayoutCompat rootView,
                               @NonNull ImageButton closeButton,
                               @NonNull RobotoTextView subtitleText,
                               @NonNull RobotoTextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarItemBinding bind(@NonNull View rootView) {
        // Leaving the block early means id names the first view that was not found.
        int id;
        // Lookups run closeButton, toolbarSubtitle, titleText. The earliest absent one is the one
        // reported.
        missingId: {
            id = R.id.closeButton;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            break missingId;
            }
            id = R.id.toolbarSubtitle;
        RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
            }
            id = R.id.titleText;
        RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
            }

            // The root must be a LinearLayoutCompat. Any other root throws ClassCastException
            // after the three lookups succeed.
            return new ToolbarItemBinding((LinearLayoutCompat) rootView, closeButton, subtitleText,
                titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the package:id/entry name of the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
