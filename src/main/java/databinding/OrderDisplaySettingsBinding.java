/*
 * Ties the views of the order display settings layout to typed fields. inflate builds the view
 * tree from the layout and hands its root to bind. bind looks up each required child by id in a
 * fixed order, then either returns a binding holding all of them or throws, naming the first id it
 * could not find. The fields are final and set once by the private constructor, so every instance
 * has all its views present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import ua.com.soltetec.driver.R;

/**
 * The order display settings page (R.layout.order_display_settings): the toolbar and, for the
 * first and last address on the order card and on the order details, a row with its chosen mode.
 */
public final class OrderDisplaySettingsBinding implements ViewBinding {
    /**
     * The layout's root, which bind casts to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Binding of the included toolbar, built by ToolbarBinding.bind from the view found under
     * R.id.toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final LinearLayout firstCardRow;
    @NonNull
    public final TextView firstCardValue;
    @NonNull
    public final LinearLayout lastCardRow;
    @NonNull
    public final TextView lastCardValue;
    @NonNull
    public final LinearLayout firstDetailRow;
    @NonNull
    public final TextView firstDetailValue;
    @NonNull
    public final LinearLayout lastDetailRow;
    @NonNull
    public final TextView lastDetailValue;

    /**
     * Private, so bind is the only way to get an instance, and bind passes only views it has
     * already checked for null.
     */
    private OrderDisplaySettingsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
            @NonNull LinearLayout firstCardRow, @NonNull TextView firstCardValue,
            @NonNull LinearLayout lastCardRow, @NonNull TextView lastCardValue,
            @NonNull LinearLayout firstDetailRow, @NonNull TextView firstDetailValue,
            @NonNull LinearLayout lastDetailRow, @NonNull TextView lastDetailValue) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.firstCardRow = firstCardRow;
        this.firstCardValue = firstCardValue;
        this.lastCardRow = lastCardRow;
        this.lastCardValue = lastCardValue;
        this.firstDetailRow = firstDetailRow;
        this.firstDetailValue = firstDetailValue;
        this.lastDetailRow = lastDetailRow;
        this.lastDetailValue = lastDetailValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root itself, which bind needs;
        // the parent, if given, still supplies layout params. Attaching is then done by hand, and
        // with attachToParent true the parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.order_display_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDisplaySettingsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw below.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the descendants of rootView; a null result means the
            // layout has no view with this id.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbar);
            id = R.id.firstCardRow;
            LinearLayout firstCardRow = ViewBindings.findChildViewById(rootView, id);
            if (firstCardRow == null) {
                break missingId;
            }
            id = R.id.firstCardValue;
            TextView firstCardValue = ViewBindings.findChildViewById(rootView, id);
            if (firstCardValue == null) {
                break missingId;
            }
            id = R.id.lastCardRow;
            LinearLayout lastCardRow = ViewBindings.findChildViewById(rootView, id);
            if (lastCardRow == null) {
                break missingId;
            }
            id = R.id.lastCardValue;
            TextView lastCardValue = ViewBindings.findChildViewById(rootView, id);
            if (lastCardValue == null) {
                break missingId;
            }
            id = R.id.firstDetailRow;
            LinearLayout firstDetailRow = ViewBindings.findChildViewById(rootView, id);
            if (firstDetailRow == null) {
                break missingId;
            }
            id = R.id.firstDetailValue;
            TextView firstDetailValue = ViewBindings.findChildViewById(rootView, id);
            if (firstDetailValue == null) {
                break missingId;
            }
            id = R.id.lastDetailRow;
            LinearLayout lastDetailRow = ViewBindings.findChildViewById(rootView, id);
            if (lastDetailRow == null) {
                break missingId;
            }
            id = R.id.lastDetailValue;
            TextView lastDetailValue = ViewBindings.findChildViewById(rootView, id);
            if (lastDetailValue == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new OrderDisplaySettingsBinding((LinearLayout) rootView, toolbarLayout,
                    firstCardRow, firstCardValue, lastCardRow, lastCardValue,
                    firstDetailRow, firstDetailValue, lastDetailRow, lastDetailValue);
        }
        // Turns the numeric id into its resource name so the exception message is readable; a
        // missing lastDetailValue, for instance, is reported by that name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
