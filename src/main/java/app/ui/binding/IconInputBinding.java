/*
 * Binds the icon_input layout: a LinearLayout root with a leading icon, a trailing icon, a text
 * field and the TextInputLayout around it. inflate passes the new tree to bind, which finds the
 * four children in order and either builds the holder or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import ua.com.soltetec.driver.R;

public final class IconInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leadingIcon;

  /**
   * Filled from the view with id icon_view, so the layout must keep that id for this icon.
   */
  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  private IconInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leadingIcon, @NonNull AppCompatImageView trailingIcon,
      @NonNull EditText input, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so bind gets this layout's root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconInputBinding bind(@NonNull View rootView) {
    int id;
    // Order is leading icon, trailing icon, input, input layout. The first view not found leaves
    // its id in id and is the only one reported.
    missingId: {
      id = R.id.leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.icon_input_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.icon_input_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing-view error.
      return new IconInputBinding((LinearLayout) rootView, leadingIcon, trailingIcon, input,
          inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
