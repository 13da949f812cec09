/*
 * Binds the scroll_form layout, a ScrollView root with a TextInputLayout and a ButtonDriver.
 * inflate builds the root, and bind finds both children or fails with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ButtonDriver submitButton;

  private ScrollFormBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout inputLayout, @NonNull ButtonDriver submitButton) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by addView, and only when asked. A null parent with attachToParent
    // true fails at that call.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The input layout id is specific to this layout, while submit_button is the same id that
      // ScrollFormWithButtonBinding uses.
      id = R.id.scroll_form_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonDriver submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after both lookups
      // succeeded.
      return new ScrollFormBinding((ScrollView) rootView, inputLayout, submitButton);
    }
    // id holds whichever of the two lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
