/*
 * Binds a scroll view layout with a phone input and a confirm button. inflate creates the layout
 * and passes the root to bind. bind looks up both children by id and throws a NullPointerException
 * naming the first one missing.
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

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.PhoneEditText;

public final class ScrollPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PhoneEditText phoneInput;

  @NonNull
  public final ButtonDriver confirmButton;

  private ScrollPhoneBinding(@NonNull ScrollView rootView, @NonNull PhoneEditText phoneInput,
      @NonNull ButtonDriver confirmButton) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and only when attachToParent is true. A true flag with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.scroll_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPhoneBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.phone_input;
      PhoneEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // confirmButton is taken from the view with id submit_button. If phone_input is already
      // missing, this lookup never runs.
      id = R.id.submit_button;
      ButtonDriver confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast only after both children are found, and a root that is not a ScrollView
      // then throws ClassCastException.
      return new ScrollPhoneBinding((ScrollView) rootView, phoneInput, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
