/*
 * Binds the map_screen layout. inflate builds the view tree, and bind looks up five children by id
 * under a FrameLayout root and wraps them with the root in one holder of final fields. Lookups run
 * in a fixed order inside a labeled block. Each lookup first stores its id in a shared local, so
 * the first child not found breaks out and its id becomes the error message. The root is stored
 * twice, once as the root and once as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.fixLocation.FixLocationMapView;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Binding for the fix location map screen with a driver button and a title.
 */
public final class MapScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView iconView;
    /**
     * Taken from the view with id btn_driver_location.
     */
    @NonNull
    public final ButtonDriver driverButton;
    @NonNull
    public final RobotoTextView titleText;
    @NonNull
    public final FixLocationMapView mapView;
    @NonNull
    public final AppCompatImageView locateIcon;
    /**
     * Not looked up by id: bind fills it with the root itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout container;

    private MapScreenBinding(@NonNull FrameLayout rootView,
                             @NonNull AppCompatImageView iconView,
                             @NonNull ButtonDriver driverButton,
                             @NonNull RobotoTextView titleText,
                             @NonNull FixLocationMapView mapView,
                             @NonNull AppCompatImageView locateIcon,
                             @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.driverButton = driverButton;
        this.titleText = titleText;
        this.mapView = mapView;
        this.locateIcon = locateIcon;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent without attaching, so the root gets the parent's layout params; when
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a FrameLayout root. The cast happens only after all five lookups succeed, so an
     * absent child is reported before a wrong root type would throw ClassCastException.
     */
    @NonNull
    public static MapScreenBinding bind(@NonNull View rootView) {
        // Declared before the block so that after a break it still holds the id of the child that
        // was not found.
        int id;
        missingId: {
            // Each step sets id before its lookup. The order of the steps decides which absent
            // child is reported when several are absent.
            id = R.id.icon_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.btn_driver_location;
            ButtonDriver driverButton = ViewBindings.findChildViewById(rootView, id);
            if (driverButton == null) {
                break missingId;
            }
            id = R.id.text_title;
            RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.map_view;
            FixLocationMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.locate;
            AppCompatImageView locateIcon = ViewBindings.findChildViewById(rootView, id);
            if (locateIcon == null) {
                break missingId;
            }
            // The root view also serves as the container.
            FrameLayout root = (FrameLayout) rootView;
            return new MapScreenBinding(root, iconView, driverButton, titleText, mapView, locateIcon,
                    root);
        }
        // Example: if the view with id locate is absent, id still holds R.id.locate at the break,
        // and the message ends with ':id/locate'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
