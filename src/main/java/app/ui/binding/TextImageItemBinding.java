/*
 * Wraps an already inflated item view tree holding an image and two text views. bind finds the
 * three views below the ConstraintLayout root and stores them with the root in an immutable
 * holder. Any absent view stops binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class TextImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view whose id is itemImage.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final RobotoTextView subtitleText;

    @NonNull
    public final RobotoTextView titleText;

    private TextImageItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView image,
                                 @NonNull RobotoTextView subtitleText,
                                 @NonNull RobotoTextView titleText) {
        this.rootView = rootView;
        this.image = image;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextImageItemBinding bind(@NonNull View rootView) {
        // Leaving the block early means id names the first view that was not found.
        int id;
        // Lookups run itemImage, titleText, subtitleText. With both text views absent, the error
        // names titleText.
        missingId: {
            id = R.id.itemImage;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            break missingId;
            }
            id = R.id.titleText;
        RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
            }
            id = R.id.subtitleText;
        RobotoTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
            }

            // The constructor takes subtitleText before titleText, the reverse of the lookup
            // order. Both are RobotoTextView, so swapping them would compile and show each text in
            // the other's view.
            return new TextImageItemBinding((ConstraintLayout) rootView, image, subtitleText,
                titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName converts the id of the first absent view into its package:id/entry name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
