/*
 * Binds the value_grid layout: a RelativeLayout root and six required text views found under ids
 * value_1 through value_6. inflate builds the tree and passes it to bind. bind checks each id in
 * turn and throws at the first one not found, using a single id local for both the lookup and the
 * message. The result only holds the seven references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Binding for a layout with six text values.
 */
public final class ValueGridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * valueOne through valueSix come from ids value_1 through value_6 in order. The constructor
     * takes them by position and all six share one type, so a swap would still compile.
     */
    @NonNull
    public final RobotoTextView valueOne;
    @NonNull
    public final RobotoTextView valueTwo;
    @NonNull
    public final RobotoTextView valueThree;
    @NonNull
    public final RobotoTextView valueFour;
    @NonNull
    public final RobotoTextView valueFive;
    @NonNull
    public final RobotoTextView valueSix;

    /**
     * Private; only bind calls it, after every lookup has returned non-null.
     */
    private ValueGridBinding(@NonNull RelativeLayout rootView,
                             @NonNull RobotoTextView valueOne,
                             @NonNull RobotoTextView valueTwo,
                             @NonNull RobotoTextView valueThree,
                             @NonNull RobotoTextView valueFour,
                             @NonNull RobotoTextView valueFive,
                             @NonNull RobotoTextView valueSix) {
        this.rootView = rootView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ValueGridBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValueGridBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating against parent without attaching gives the root its layout params. addView
        // below attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.value_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ValueGridBinding bind(@NonNull View rootView) {
        // Each check throws in place, and id is reassigned before each lookup so the message names
        // the right view. Example: with value_4 absent, the first three lookups pass and the
        // message ends with ':id/value_4'.
        int id = R.id.value_1;
        RobotoTextView valueOne = ViewBindings.findChildViewById(rootView, id);
        if (valueOne == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reassigned before the lookup; without it, a failure here would name value_1 in the
        // message.
        id = R.id.value_2;
        RobotoTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
        if (valueTwo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.value_3;
        RobotoTextView valueThree = ViewBindings.findChildViewById(rootView, id);
        if (valueThree == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.value_4;
        RobotoTextView valueFour = ViewBindings.findChildViewById(rootView, id);
        if (valueFour == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.value_5;
        RobotoTextView valueFive = ViewBindings.findChildViewById(rootView, id);
        if (valueFive == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.value_6;
        RobotoTextView valueSix = ViewBindings.findChildViewById(rootView, id);
        if (valueSix == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to RelativeLayout runs last, so an absent child is reported before a wrong root
        // type would throw ClassCastException.
        return new ValueGridBinding((RelativeLayout) rootView, valueOne, valueTwo, valueThree,
                valueFour, valueFive, valueSix);
    }
}
