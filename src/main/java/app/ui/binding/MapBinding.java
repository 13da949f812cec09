/*
 * Binds fragment_map, whose root view is itself a MapView, so there are no children to look up.
 * bind casts the given view and stores it twice, as the root returned by getRoot and as the public
 * mapView field. Both therefore refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.maps.MapView;

import ua.com.soltetec.driver.R;

public final class MapBinding implements ViewBinding {

    @NonNull
    private final MapView mapRoot;

    @NonNull
    public final MapView mapView;

    private MapBinding(@NonNull MapView mapRoot, @NonNull MapView mapView) {
        this.mapRoot = mapRoot;
        this.mapView = mapView;
    }

    @NonNull
    @Override
    public MapView getRoot() {
        return mapRoot;
    }

    @NonNull
    public static MapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the MapView root, not parent.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check makes a null root fail here instead
        // of producing a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not the app's MapView type.
        MapView self = (MapView) rootView;
        return new MapBinding(self, self);
    }
}
