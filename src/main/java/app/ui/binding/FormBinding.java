/*
 * Wraps an already inflated form view. bind is the only way to build it, so the caller passes in
 * the root of a view tree inflated elsewhere. bind looks up nine required children by id in a
 * fixed order and stores them, with the LinearLayout root, in final fields. The first lookup that
 * returns null ends binding with a NullPointerException naming that id, and later ids are not
 * checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoEditText;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Public fields give direct access to each child. rootView is private and is reached through
 * getRoot.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoTextView titleView;

  @NonNull
  public final ButtonDriver actionButton;

  @NonNull
  public final RobotoTextView subtitle;

  @NonNull
  public final RobotoEditText input;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RobotoTextView label;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final RobotoTextView hint;

  @NonNull
  public final AppCompatImageView rightIcon;

  private FormBinding(@NonNull LinearLayout rootView, @NonNull RobotoTextView titleView,
      @NonNull ButtonDriver actionButton, @NonNull RobotoTextView subtitle,
      @NonNull RobotoEditText input, @NonNull LinearLayout formLayout,
      @NonNull RobotoTextView label, @NonNull AppCompatImageView leftIcon,
      @NonNull RobotoTextView hint, @NonNull AppCompatImageView rightIcon) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.subtitle = subtitle;
    this.input = input;
    this.formLayout = formLayout;
    this.label = label;
    this.leftIcon = leftIcon;
    this.hint = hint;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters only for the error. If both form_title_view and input are absent, the
      // exception names form_title_view because it is checked first.
      id = R.id.form_title_view;
      RobotoTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonDriver actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      RobotoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.input;
      // The generic lookup casts to the declared variable type. A view with this id but of a
      // different class would therefore fail with a ClassCastException rather than the
      // missing-view error.
      RobotoEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.form_label;
      RobotoTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.form_left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.hint;
      RobotoTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.form_right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // Built only after all nine children are found. The root is cast to LinearLayout, so it must
      // be one.
      return new FormBinding((LinearLayout) rootView, titleView, actionButton, subtitle, input,
          formLayout, label, leftIcon, hint, rightIcon);
    }
    // Turns the numeric id left by the break into its resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
