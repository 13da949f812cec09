/*
 * Binds the spinner_input layout, giving typed access to a Material TextInputLayout and a
 * BetterSpinner in the same tree. inflate creates the views unattached, adds them to the parent
 * only on request, and passes them to bind. bind looks up input_layout and then spinner, and
 * throws naming whichever is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.BetterSpinner;

public final class SpinnerInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputLayout inputLayout;

  public final BetterSpinner spinner;

  private SpinnerInputBinding(ConstraintLayout rootView, TextInputLayout inputLayout,
      BetterSpinner spinner) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.spinner = spinner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SpinnerInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpinnerInputBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Both children are searched from the root, not from each other, so the spinner is found
      // wherever it sits in the tree.
      id = R.id.spinner;
      BetterSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Both children must exist before the root is cast, so an absent child is reported before a
      // root of the wrong type.
      return new SpinnerInputBinding((ConstraintLayout) rootView, inputLayout, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
