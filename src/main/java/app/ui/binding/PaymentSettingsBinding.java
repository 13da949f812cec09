/*
 * Inflates the activity_layout_payment layout and binds nine descendant views to fields, keeping
 * its RelativeLayout root. The one-argument inflate forwards a null parent and false to the
 * three-argument one. That overload inflates detached, optionally adds the root to parent, and
 * then calls bind. bind looks up the ids in a fixed order and throws on the first missing one. The
 * labelText field is filled from the paymentTypeLabel id, while the other fields share their ids'
 * names.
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
import ua.com.soltetec.driver.ui.view.PaymentTypeSpinner;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class PaymentSettingsBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout; getRoot returns this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RobotoTextView actionBarTitle;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RobotoTextView labelText;

  @NonNull
  public final PaymentTypeSpinner paymentTypeSpinner;

  @NonNull
  public final ButtonDriver paymentsAddBtn;

  @NonNull
  public final FrameLayout paymentsFrame;

  @NonNull
  public final EditText paymentsInputField;

  @NonNull
  public final TextInputLayout paymentsInputLayout;

  @NonNull
  public final Toolbar paymentsToolbar;

  private PaymentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView actionBarTitle, @NonNull AppCompatImageView backImage,
      @NonNull RobotoTextView labelText, @NonNull PaymentTypeSpinner paymentTypeSpinner,
      @NonNull ButtonDriver paymentsAddBtn, @NonNull FrameLayout paymentsFrame,
      @NonNull EditText paymentsInputField, @NonNull TextInputLayout paymentsInputLayout,
      @NonNull Toolbar paymentsToolbar) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.backImage = backImage;
    this.labelText = labelText;
    this.paymentTypeSpinner = paymentTypeSpinner;
    this.paymentsAddBtn = paymentsAddBtn;
    this.paymentsFrame = paymentsFrame;
    this.paymentsInputField = paymentsInputField;
    this.paymentsInputLayout = paymentsInputLayout;
    this.paymentsToolbar = paymentsToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the new root itself, which bind
    // requires, while a given parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_layout_payment, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws from bind after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static PaymentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported when several are absent. For example, if
    // paymentTypeLabel and paymentsFrame are both missing, the break happens at paymentTypeLabel
    // and the later lookups never run.
    missingId: {
      id = R.id.actionBarTitle;
      RobotoTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.paymentTypeLabel;
      RobotoTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.paymentTypeSpinner;
      PaymentTypeSpinner paymentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeSpinner == null) {
        break missingId;
      }

      id = R.id.paymentsAddBtn;
      ButtonDriver paymentsAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentsAddBtn == null) {
        break missingId;
      }

      id = R.id.paymentsFrame;
      FrameLayout paymentsFrame = ViewBindings.findChildViewById(rootView, id);
      if (paymentsFrame == null) {
        break missingId;
      }

      id = R.id.paymentsInputField;
      EditText paymentsInputField = ViewBindings.findChildViewById(rootView, id);
      if (paymentsInputField == null) {
        break missingId;
      }

      id = R.id.paymentsInputLayout;
      TextInputLayout paymentsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentsInputLayout == null) {
        break missingId;
      }

      id = R.id.paymentsToolbar;
      Toolbar paymentsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentsToolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another type that has all nine ids throws
      // ClassCastException.
      return new PaymentSettingsBinding((RelativeLayout) rootView, actionBarTitle, backImage,
          labelText, paymentTypeSpinner, paymentsAddBtn, paymentsFrame, paymentsInputField,
          paymentsInputLayout, paymentsToolbar);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
