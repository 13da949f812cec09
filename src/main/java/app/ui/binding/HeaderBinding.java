/*
 * Binds the header layout. bind finds the header icon and an included row, wraps that row in a
 * nested DriverInfoBinding, and keeps the LinearLayout root for getRoot. Both inflate paths
 * inflate R.layout.header and then call bind, which throws if either required child is missing.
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

// View Binding class for the header.xml layout
public final class HeaderBinding implements ViewBinding {
    /**
     * Built by DriverInfoBinding.bind on the view found under R.id.included_row. Its children are
     * reached through this nested binding, not through fields here.
     */
    @NonNull
    public final DriverInfoBinding includedRow;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    private final LinearLayout rootLayout;

    private HeaderBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView iconImage, @NonNull DriverInfoBinding includedRow) {
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.includedRow = includedRow;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        int id = R.id.header_icon;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, R.id.header_icon);
        if (iconImage != null) {
            id = R.id.included_row;
            View includedRow = ViewBindings.findChildViewById(view, R.id.included_row);
            if (includedRow != null) {
                return new HeaderBinding((LinearLayout) view, iconImage, DriverInfoBinding.bind(includedRow));
            }
        }
        // id still holds the lookup that failed, either R.id.header_icon or R.id.included_row.
        // getResourceName turns it into a readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.header, parent, false);
        // parent must be non-null when attachToRoot is true, and the view is added before bind
        // runs.
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
