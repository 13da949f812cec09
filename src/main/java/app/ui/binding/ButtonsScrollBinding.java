/*
 * Binds a layout whose root is a ScrollView holding two ButtonDriver children, which are found by
 * id and kept as firstButton and secondButton. inflate builds the tree from
 * R.layout.buttons_scroll_layout, optionally attaches it to a parent, and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ButtonsScrollBinding implements ViewBinding {
    public final ButtonDriver firstButton;
    public final ButtonDriver secondButton;
    private final ScrollView rootScrollView;

    @Override
    public final ScrollView getRoot() {
        return this.rootScrollView;
    }

    private ButtonsScrollBinding(ScrollView scrollView, ButtonDriver buttonDriver, ButtonDriver buttonDriver2) {
        this.rootScrollView = scrollView;
        this.firstButton = buttonDriver;
        this.secondButton = buttonDriver2;
    }

    public static ButtonsScrollBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names the first button
        // that is missing, checking scroll_first_button before scroll_second_button.
        int i = R.id.scroll_first_button;
        ButtonDriver buttonDriver = (ButtonDriver) ViewBindings.findChildViewById(view, R.id.scroll_first_button);
        if (buttonDriver != null) {
            i = R.id.scroll_second_button;
            ButtonDriver buttonDriver2 = (ButtonDriver) ViewBindings.findChildViewById(view, R.id.scroll_second_button);
            if (buttonDriver2 != null) {
                // The root is cast only after both buttons are found, so a root that is not a
                // ScrollView throws a ClassCastException here.
                return new ButtonsScrollBinding((ScrollView) view, buttonDriver, buttonDriver2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonsScrollBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, no layout params are generated for the inflated root and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static ButtonsScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.buttons_scroll_layout, viewGroup, false);
        // If z is true and viewGroup is null, addView throws a NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
