/*
 * Wraps an inflated driver-info layout whose root is a LinearLayoutCompat, keeping typed
 * references to its icon, its two text views and the root. The static bind resolves every child by
 * id once, so callers then read fields instead of searching the view tree. If a required child is
 * absent, bind fails at once and the error names the first id it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class DriverInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * This is not a separate child: bind fills it with the root view itself, so it is the same
     * object that getRoot() returns.
     */
    @NonNull
    public final LinearLayoutCompat layoutActions;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final RobotoTextView textSubtitle;

    @NonNull
    public final RobotoTextView textTitle;

    private DriverInfoBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull final LinearLayoutCompat layoutActions,
            @NonNull final AppCompatImageView imageIcon, @NonNull final RobotoTextView textSubtitle,
            @NonNull final RobotoTextView textTitle) {
        this.rootView = rootView;
        this.layoutActions = layoutActions;
        this.imageIcon = imageIcon;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Checks the three children in a fixed order and builds the binding only when all three are
     * present.
     */
    @NonNull
    public static DriverInfoBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id of the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.imageInfoIcon;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            // A null result jumps past the return to the throw at the end. For example, if
            // imageInfoIcon is found but textInfoSubtitle is not, id still equals
            // R.id.textInfoSubtitle when the message is built.
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.textInfoSubtitle;
            RobotoTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.textTitle;
            RobotoTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Both casts throw ClassCastException unless the root is a LinearLayoutCompat, and
            // both yield the same object.
            final LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;
            final LinearLayoutCompat layoutActions = (LinearLayoutCompat) rootView;
            return new DriverInfoBinding(rootLayout, layoutActions, imageIcon, textSubtitle, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
