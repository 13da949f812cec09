/*
 * Wraps a layout whose root view is a Toolbar and exposes that one instance through both getRoot()
 * and the toolbar field. The only way to create one is to pass an already inflated view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    public final Toolbar toolbar;
    private final Toolbar rootView;

    @Override
    public final Toolbar getRoot() {
        return this.rootView;
    }

    private ButtonBarBinding(Toolbar toolbar2, Toolbar toolbar3) {
        this.rootView = toolbar2;
        this.toolbar = toolbar3;
    }

    // The layout's root is the toolbar itself, so it serves as both root and toolbar.
    public static ButtonBarBinding bind(View view) {
        if (view != null) {
            Toolbar toolbar2 = (Toolbar) view;
            return new ButtonBarBinding(toolbar2, toolbar2);
        }
        // A null view ends here. A non-null view that is not a Toolbar fails at the cast above
        // with a ClassCastException.
        throw new NullPointerException("rootView");
    }
}
