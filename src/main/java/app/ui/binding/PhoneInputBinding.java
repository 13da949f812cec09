/*
 * Built through inflate or bind like the other bindings, except that one member, includedLayout,
 * is itself a binding, made by handing the found view to PhoneCodeBinding.bind. bind here can
 * therefore fail on its own ids or inside that nested call. Its own lookups run in a fixed order
 * and stop at the first missing id. The root is also exposed as frameContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.PhoneEditText;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Holds the views of the phone input layout, including a nested binding for the included code
 * panel layout. Its root is a FrameLayout.
 */
public final class PhoneInputBinding implements ViewBinding {
  /**
   * Same object as frameContainer, since both come from casting the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonDriver driverButton;

  /**
   * Holds a PhoneCodeBinding rather than a View. It is made from the view found under
   * R.id.includedLayout.
   */
  @NonNull
  public final PhoneCodeBinding includedLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final PhoneEditText phoneEditText;

  @NonNull
  public final RobotoTextView hintText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RobotoTextView captionText;

  /**
   * Stores references only. The argument order must match the call at the end of bind.
   */
  private PhoneInputBinding(@NonNull FrameLayout rootView, @NonNull ButtonDriver driverButton,
      @NonNull PhoneCodeBinding includedLayout, @NonNull FrameLayout frameContainer,
      @NonNull PhoneEditText phoneEditText, @NonNull RobotoTextView hintText,
      @NonNull CheckBox checkBox, @NonNull RelativeLayout relativeContainer,
      @NonNull RobotoTextView captionText) {
    this.rootView = rootView;
    this.driverButton = driverButton;
    this.includedLayout = includedLayout;
    this.frameContainer = frameContainer;
    this.phoneEditText = phoneEditText;
    this.hintText = hintText;
    this.checkBox = checkBox;
    this.relativeContainer = relativeContainer;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so that the layout's own root reaches bind. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block. The return at its end is the only other
    // exit.
    missingId: {
      id = R.id.driverButton;
      ButtonDriver driverButton = ViewBindings.findChildViewById(rootView, id);
      if (driverButton == null) {
        break missingId;
      }

      // The included layout is found as a plain View and then handed to PhoneCodeBinding.bind,
      // which does its own lookups under that view. A view missing inside it is reported by that
      // call, not by the throw here.
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. A failure inside the included layout
      // therefore surfaces before later ids here, such as phoneEditText, are checked.
      PhoneCodeBinding binding_includedLayout = PhoneCodeBinding.bind(includedLayout);

      // The root is cast rather than looked up, since findChildViewById skips rootView itself. A
      // root of another type fails only after driverButton and the included layout resolve.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.phoneEditText;
      PhoneEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.hintText;
      RobotoTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Looked up under the id phoneCheckBox, while the field is named checkBox.
      id = R.id.phoneCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.captionText;
      RobotoTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new PhoneInputBinding((FrameLayout) rootView, driverButton, binding_includedLayout,
          frameContainer, phoneEditText, hintText, checkBox, relativeContainer, captionText);
    }
    // Reached only through a break. id holds the lookup that returned null, and getResourceName
    // gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
