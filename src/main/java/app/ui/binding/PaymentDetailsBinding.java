/*
 * View binding for the payment details screen. The static inflate methods inflate
 * R.layout.payment_details and pass the root to bind. bind looks up every required child by id in
 * a fixed order and stores each one in a public final field. The first view it cannot find stops
 * the lookup and becomes a NullPointerException that names that view's resource. The resulting
 * object holds the views and nothing else, so callers reach widgets through its fields instead of
 * calling findViewById again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.PaymentTypeSpinner;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

public final class PaymentDetailsBinding implements ViewBinding {
  /**
   * Layout root that getRoot returns; it is the same object as rootLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout cardContainer;

  public final PaymentTypeSpinner cardSpinner;

  public final LinearLayout cashContainer;

  /**
   * Bound from R.id.button, so the layout id does not match this field's name.
   */
  public final ButtonDriver confirmPayment;

  /**
   * Bound from R.id.container_frame.
   */
  public final FrameLayout fragmentContainer;

  /**
   * Bound from R.id.toolbar.
   */
  public final Toolbar includeToolbar;

  public final RobotoTextView infoMessageView;

  public final AppCompatImageView infoMessageViewIcon;

  public final TextInputLayout inputLayoutService;

  public final EditText inputService;

  public final RadioButton radioCard;

  public final RobotoTextView radioCardText;

  public final RadioButton radioCash;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout tipsContainer;

  /**
   * Private so that bind is the only way to build an instance, which happens only after every view
   * has been found.
   */
  private PaymentDetailsBinding(RelativeLayout rootView,
      LinearLayout cardContainer, PaymentTypeSpinner cardSpinner,
      LinearLayout cashContainer, ButtonDriver confirmPayment,
      FrameLayout fragmentContainer, Toolbar includeToolbar,
      RobotoTextView infoMessageView, AppCompatImageView infoMessageViewIcon,
      TextInputLayout inputLayoutService, EditText inputService,
      RadioButton radioCard, RobotoTextView radioCardText,
      RadioButton radioCash, RelativeLayout rootLayout,
      LinearLayout tipsContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardSpinner = cardSpinner;
    this.cashContainer = cashContainer;
    this.confirmPayment = confirmPayment;
    this.fragmentContainer = fragmentContainer;
    this.includeToolbar = includeToolbar;
    this.infoMessageView = infoMessageView;
    this.infoMessageViewIcon = infoMessageViewIcon;
    this.inputLayoutService = inputLayoutService;
    this.inputService = inputService;
    this.radioCard = radioCard;
    this.radioCardText = radioCardText;
    this.radioCash = radioCash;
    this.rootLayout = rootLayout;
    this.tipsContainer = tipsContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToParent false means the root's layout params are not resolved
   * against any container.
   */
  public static PaymentDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. With true, inflate
    // would return the parent instead of the layout root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.payment_details, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child. It also throws ClassCastException if
   * rootView is not a RelativeLayout or if a found view has an unexpected type.
   */
  public static PaymentDetailsBinding bind(View rootView) {
    // The id of the first view that could not be found is reported in the exception
    int id;
    // Each break leaves the labeled block and skips construction. Control falls through to the
    // throw below, where id still holds the id that failed.
    missingId: {
      id = R.id.info_message_view;
      RobotoTextView infoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageView == null) {
        break missingId;
      }

      id = R.id.info_message_view_icon;
      AppCompatImageView infoMessageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageViewIcon == null) {
        break missingId;
      }

      id = R.id.radio_card;
      RadioButton radioCard = ViewBindings.findChildViewById(rootView, id);
      if (radioCard == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cash_container;
      LinearLayout cashContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashContainer == null) {
        break missingId;
      }

      id = R.id.radio_cash;
      RadioButton radioCash = ViewBindings.findChildViewById(rootView, id);
      if (radioCash == null) {
        break missingId;
      }

      id = R.id.radio_card_text;
      RobotoTextView radioCardText = ViewBindings.findChildViewById(rootView, id);
      if (radioCardText == null) {
        break missingId;
      }

      id = R.id.card_spinner;
      PaymentTypeSpinner cardSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardSpinner == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonDriver confirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (confirmPayment == null) {
        break missingId;
      }

      id = R.id.container_frame;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Needs no null check and does not change id, because the root is already known to be
      // non-null here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.input_service;
      EditText inputService = ViewBindings.findChildViewById(rootView, id);
      if (inputService == null) {
        break missingId;
      }

      id = R.id.input_layout_service;
      TextInputLayout inputLayoutService = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutService == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }

      return new PaymentDetailsBinding((RelativeLayout) rootView, cardContainer, cardSpinner,
          cashContainer, confirmPayment, fragmentContainer, includeToolbar, infoMessageView,
          infoMessageViewIcon, inputLayoutService, inputService, radioCard, radioCardText, radioCash,
          rootLayout, tipsContainer);
    }
    // Turns the numeric id into its full "package:type/name" resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
