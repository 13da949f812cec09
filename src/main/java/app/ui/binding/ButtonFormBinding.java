/*
 * Holds typed references to the views of the button_form layout: an icon, a frame container, a
 * driver button, a text field, its TextInputLayout wrapper and a toolbar. Callers get an instance
 * from either inflate overload, which builds the view tree and passes it to bind, or call bind on
 * a tree inflated elsewhere. bind looks up every child id once and either returns a fully filled
 * instance or throws, so every public field is non-null for the life of the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;

public final class ButtonFormBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed view to RelativeLayout only after all
   * child lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ButtonDriver driverButton;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final Toolbar toolbar;

  private ButtonFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FrameLayout container, @NonNull ButtonDriver driverButton,
      @NonNull EditText input, @NonNull TextInputLayout inputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.driverButton = driverButton;
    this.input = input;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, then adds the view by hand, so
    // bind receives this layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.button_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. The first null result breaks out of this
    // labeled block with id still naming the absent view, and the code after the block turns that
    // id into the error. When several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.button_form_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container_frame;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.button_form_driver_button;
      ButtonDriver driverButton = ViewBindings.findChildViewById(rootView, id);
      if (driverButton == null) {
        break missingId;
      }

      id = R.id.button_form_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.button_form_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ButtonFormBinding((RelativeLayout) rootView, icon, container, driverButton, input,
          inputLayout, toolbar);
    }
    // Turns the numeric id into its full resource name, so the exception names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
