/*
 * Binds profile_card, a FrameLayout root holding a name text, an avatar image, an avatar card, a
 * loading bar, a badge image and a content layout. inflate builds the tree and passes it to bind.
 * bind looks up the six children by id in a fixed order and returns a binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class ProfileCardBinding implements ViewBinding {
    /**
     * Filled from the view with id blockSubtitleText.
     */
    public final RobotoTextView nameText;

    public final ImageView avatarImage;

    public final CardView avatarCard;

    @NonNull
    private final FrameLayout root;

    public final ProgressBar loadingBar;

    /**
     * Filled from the view with id statusBadge.
     */
    public final ImageView badgeImage;

    /**
     * Filled from profileContentLayout; this is a child view, not the root.
     */
    public final ConstraintLayout contentLayout;

    /**
     * The constructor is private, so only bind creates instances, after every lookup has
     * succeeded.
     */
    private ProfileCardBinding(@NonNull FrameLayout rootView, RobotoTextView nameText, ImageView avatarImage,
            CardView avatarCard, ProgressBar loadingBar, ImageView badgeImage,
            ConstraintLayout contentLayout) {
        this.root = rootView;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.avatarCard = avatarCard;
        this.loadingBar = loadingBar;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater give the root matching layout params. With
        // attachToParent false, the root is returned detached; with true, it is added to parent,
        // which must then be non-null.
        View root = inflater.inflate(R.layout.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with its id when a required view is missing.
        int id;
        // A break with id set carries control past the return to the throw. For instance, a layout
        // missing only loadingBar gets through three checks and reports loadingBar.
        missingId: {
            id = R.id.blockSubtitleText;
            RobotoTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.avatarCard;
            CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
            if (avatarCard == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.statusBadge;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.profileContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ProfileCardBinding((FrameLayout) rootView, nameText, avatarImage, avatarCard, loadingBar,
                    badgeImage, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
