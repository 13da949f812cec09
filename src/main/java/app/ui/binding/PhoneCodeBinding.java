/*
 * Binds the seventeen child views of the phone code panel to fields of one object, given a view
 * that is already inflated. bind casts the root to LinearLayout at once, then looks up each child
 * by id in a fixed order; the first one not found ends the search and is reported by name. Both
 * rootView and codePanel hold that same root, so getRoot and codePanel give the same view. Callers
 * get either a binding with every field set or an exception, never a partly filled one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.ui.view.AppCodeEditText;
import ua.com.soltetec.driver.ui.view.AppCodeEditTextLayout;
import ua.com.soltetec.driver.ui.view.ButtonDriver;
import ua.com.soltetec.driver.ui.view.RobotoTextView;

/**
 * Binds the code panel included in the phone input layout: code entry, call status, resend and
 * method switch. It has no inflate methods; codePanel is the root itself.
 */
public final class PhoneCodeBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the panel without
   * getRoot.
   */
  @NonNull
  public final LinearLayout codePanel;

  @NonNull
  public final RobotoTextView titleText;

  @NonNull
  public final RobotoTextView messageText;

  @NonNull
  public final RobotoTextView phoneText;

  /**
   * callStatusLayout, phoneIcon, userIcon, the two status texts and callButton are each looked up
   * from the root, not from one another, so bind does not depend on how they are nested in the
   * layout.
   */
  @NonNull
  public final LinearLayout callStatusLayout;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final AppCompatImageView userIcon;

  @NonNull
  public final RobotoTextView statusErrorText;

  @NonNull
  public final RobotoTextView statusSubtitleText;

  @NonNull
  public final ButtonDriver callButton;

  @NonNull
  public final LinearLayout callHintLayout;

  /**
   * codeInputLayout and codeEditText are found independently; bind does not check that the edit
   * text sits inside the layout.
   */
  @NonNull
  public final AppCodeEditTextLayout codeInputLayout;

  @NonNull
  public final AppCodeEditText codeEditText;

  /**
   * resendButton and resendTimerText are separate views, and bind requires both to exist whichever
   * of them the screen shows at a given time.
   */
  @NonNull
  public final RobotoTextView resendButton;

  @NonNull
  public final RobotoTextView resendTimerText;

  @NonNull
  public final RobotoTextView otherMethodButton;

  @NonNull
  public final RobotoTextView changePhoneButton;

  private PhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codePanel,
      @NonNull RobotoTextView titleText, @NonNull RobotoTextView messageText,
      @NonNull RobotoTextView phoneText, @NonNull LinearLayout callStatusLayout,
      @NonNull AppCompatImageView phoneIcon, @NonNull AppCompatImageView userIcon,
      @NonNull RobotoTextView statusErrorText, @NonNull RobotoTextView statusSubtitleText,
      @NonNull ButtonDriver callButton, @NonNull LinearLayout callHintLayout,
      @NonNull AppCodeEditTextLayout codeInputLayout, @NonNull AppCodeEditText codeEditText,
      @NonNull RobotoTextView resendButton, @NonNull RobotoTextView resendTimerText,
      @NonNull RobotoTextView otherMethodButton, @NonNull RobotoTextView changePhoneButton) {
    this.rootView = rootView;
    this.codePanel = codePanel;
    this.titleText = titleText;
    this.messageText = messageText;
    this.phoneText = phoneText;
    this.callStatusLayout = callStatusLayout;
    this.phoneIcon = phoneIcon;
    this.userIcon = userIcon;
    this.statusErrorText = statusErrorText;
    this.statusSubtitleText = statusSubtitleText;
    this.callButton = callButton;
    this.callHintLayout = callHintLayout;
    this.codeInputLayout = codeInputLayout;
    this.codeEditText = codeEditText;
    this.resendButton = resendButton;
    this.resendTimerText = resendTimerText;
    this.otherMethodButton = otherMethodButton;
    this.changePhoneButton = changePhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCodeBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read only after the labelled block, where it names the
    // lookup that failed.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      LinearLayout codePanel = (LinearLayout) rootView;

      // The order below decides which id is reported when several are missing: with messageText
      // and phoneText both absent, the search stops at messageText and only that name appears.
      id = R.id.titleText;
      RobotoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      RobotoTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      RobotoTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.callStatusLayout;
      LinearLayout callStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (callStatusLayout == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.statusErrorText;
      RobotoTextView statusErrorText = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorText == null) {
        break missingId;
      }

      id = R.id.statusSubtitleText;
      RobotoTextView statusSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitleText == null) {
        break missingId;
      }

      id = R.id.callButton;
      ButtonDriver callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.callHintLayout;
      LinearLayout callHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (callHintLayout == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      AppCodeEditTextLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      AppCodeEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.resendButton;
      RobotoTextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resendTimerText;
      RobotoTextView resendTimerText = ViewBindings.findChildViewById(rootView, id);
      if (resendTimerText == null) {
        break missingId;
      }

      id = R.id.otherMethodButton;
      RobotoTextView otherMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (otherMethodButton == null) {
        break missingId;
      }

      id = R.id.changePhoneButton;
      RobotoTextView changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in codePanel.
      return new PhoneCodeBinding((LinearLayout) rootView, codePanel, titleText, messageText,
          phoneText, callStatusLayout, phoneIcon, userIcon, statusErrorText, statusSubtitleText,
          callButton, callHintLayout, codeInputLayout, codeEditText, resendButton,
          resendTimerText, otherMethodButton, changePhoneButton);
    }
    // getResourceName turns the failed id into its full resource name, so the message ends with,
    // for example, id/phoneText when phoneText is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
