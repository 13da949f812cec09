/*
 * Binds a navigator row's radio button and install button, either by inflating the row or from a
 * view already inflated. bind checks the two ids in order and, if either is not found, names it in
 * a NullPointerException; a returned binding always has both fields set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;

/**
 * One navigator row of the settings navigator chooser (R.layout.item_navigator): the choice and,
 * for a navigator that is not installed, the button that opens its store page.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton navigatorOption;

    @NonNull
    public final Button installButton;

    private ListItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton navigatorOption,
            @NonNull Button installButton) {
        this.rootView = rootView;
        this.navigatorOption = navigatorOption;
        this.installButton = installButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated with parent for its layout params and attached only by hand; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_navigator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // id holds the last id tried: if navigatorOption is not found, installButton is never
        // looked up and the message names navigatorOption.
        int id = R.id.navigatorOption;
        RadioButton navigatorOption = ViewBindings.findChildViewById(rootView, id);
        if (navigatorOption != null) {
            id = R.id.installButton;
            Button installButton = ViewBindings.findChildViewById(rootView, id);
            if (installButton != null) {
                // The root is cast only once both views are found, so a root that is not a
                // LinearLayout fails with ClassCastException here.
                return new ListItemBinding((LinearLayout) rootView, navigatorOption, installButton);
            }
        }
        // The resource name ends in id/installButton when only the install button is not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
