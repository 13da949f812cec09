/*
 * Inflates the activity_layout_iban layout and binds ten of its descendant views to public final
 * fields, keeping the RelativeLayout root for getRoot. The one-argument inflate delegates to the
 * three-argument one with no parent. That overload inflates without attaching, adds the new root
 * to parent on request, and then calls bind on it. bind looks up each view by id in a fixed order
 * and throws on the first missing one, so a returned binding has every field set. Two fields take
 * names that differ from their ids: labelText comes from ibanLabel and paymentTypeSpinner from
 * ibanSpinner.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import ua.com.soltetec.driver.ui.view.IbanSpinner;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class IbanSettingsBinding implements ViewBinding {
  /**
   * The inflated or bound root, cast to RelativeLayout in bind; getRoot returns it unchanged.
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
  public final IbanSpinner paymentTypeSpinner;

  @NonNull
  public final LinearLayout paymentsAddAccountLayout;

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

  private IbanSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RobotoTextView actionBarTitle, @NonNull AppCompatImageView backImage,
      @NonNull RobotoTextView labelText, @NonNull IbanSpinner paymentTypeSpinner,
      @NonNull LinearLayout paymentsAddAccountLayout, @NonNull ButtonDriver paymentsAddBtn,
      @NonNull FrameLayout paymentsFrame, @NonNull EditText paymentsInputField,
      @NonNull TextInputLayout paymentsInputLayout, @NonNull Toolbar paymentsToolbar) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.backImage = backImage;
    this.labelText = labelText;
    this.paymentTypeSpinner = paymentTypeSpinner;
    this.paymentsAddAccountLayout = paymentsAddAccountLayout;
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

  /**
   * With a null parent the inflated root gets no layout parameters from a parent and is left
   * detached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static IbanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IbanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use parent to build the
    // root's layout parameters without adding it. The inflater then returns the new root rather
    // than parent, and the adding is done by hand below.
    View root = inflater.inflate(R.layout.activity_layout_iban, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported after the root has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all ten ids, but the root must be a RelativeLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static IbanSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only the first missing id is reported, because the lookups run top to bottom and a break
    // leaves the block with id naming the view that failed. For example, if ibanLabel and
    // paymentsToolbar are both absent, the message names ibanLabel.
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

      id = R.id.ibanLabel;
      RobotoTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ibanSpinner;
      IbanSpinner paymentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeSpinner == null) {
        break missingId;
      }

      id = R.id.paymentsAddAccountLayout;
      LinearLayout paymentsAddAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentsAddAccountLayout == null) {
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

      return new IbanSettingsBinding((RelativeLayout) rootView, actionBarTitle, backImage,
          labelText, paymentTypeSpinner, paymentsAddAccountLayout, paymentsAddBtn,
          paymentsFrame, paymentsInputField, paymentsInputLayout, paymentsToolbar);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
