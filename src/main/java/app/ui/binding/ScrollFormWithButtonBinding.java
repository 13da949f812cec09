/*
 * Binds the scroll_form_with_button layout: a ScrollView root, an ImageButton, a TextInputLayout
 * and a ButtonDriver. inflate builds the layout and hands its root to bind. bind finds the three
 * children in order and either returns a binding with every field set or throws naming the missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ScrollFormWithButtonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up first, so when it and other children are absent, its id is the one reported.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ButtonDriver submitButton;

  private ScrollFormWithButtonBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton closeButton, @NonNull TextInputLayout inputLayout,
      @NonNull ButtonDriver submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params during inflation. Attaching is the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scroll_form_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormWithButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Uses a layout-prefixed input id, unlike ScrollFormBinding's scroll_form_input_layout,
      // while submit_button is shared by both layouts.
      id = R.id.scroll_form_with_button_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonDriver submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new ScrollFormWithButtonBinding((ScrollView) rootView, closeButton, inputLayout,
          submitButton);
    }
    // id is the first of the three ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
