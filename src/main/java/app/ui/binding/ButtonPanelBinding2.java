/*
 * Gives typed access to the button panel layout. inflate builds the view tree from
 * R.layout.button_panel and hands its root to bind, which finds the three required child views by
 * id and stores them with the root in one immutable holder. bind can also be called directly on a
 * view tree inflated elsewhere. Every field is set once in the private constructor, so a holder
 * exists only after all three lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ButtonPanelBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonDriver actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView icon;

    private ButtonPanelBinding2(@NonNull LinearLayout rootView,
                                @NonNull ButtonDriver actionButton,
                                @NonNull LinearLayout contentLayout,
                                @NonNull ImageView icon) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters.
        // Attaching is done by hand below, so attachToParent true with a null parent calls addView
        // on null.
        View root = inflater.inflate(R.layout.button_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPanelBinding2 bind(@NonNull View rootView) {
        // Leaving the block early means id names the first view that was not found.
        int id;
        // Lookups run in the order icon, panelContent, actionButton. If both icon and actionButton
        // are absent, the exception names icon.
        missingId: {
            id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            break missingId;
            }
            id = R.id.panelContent;
        // contentLayout is the view whose id is panelContent.
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
            }
            id = R.id.actionButton;
        ButtonDriver actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException here, after all lookups have passed.
            return new ButtonPanelBinding2((LinearLayout) rootView, actionButton, contentLayout,
                icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name returned by getResourceName, in the form
        // package:id/entry, for example ending in id/icon.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
