/*
 * Builds the contact-support dialog, which has an email row and a call row. Row clicks go through
 * the static handlers into sendSupportEmail, dialPhone or showPhoneChooser. Each of these receives
 * a Function0 that dismisses the support dialog once the next step has started. The dialog is
 * reached through a Ref.ObjectRef that is created before the dialog and filled in after create(),
 * so handlers read it at click time. If starting an external activity fails, a toast is shown and
 * the dialog stays open.
 */
package support.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ThreeTextRowsBinding;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.dto.SupportInfoDto;
import ua.com.soltetec.driver.utils.log.AppLogFilesProvider;
import ua.com.soltetec.driver.utils.log.AppLogger;

public final class SupportDialogs {

  /**
   * Singleton through which the static click handlers reach the private instance methods.
   */
  public static final SupportDialogs INSTANCE = new SupportDialogs();

  private SupportDialogs() {
  }

  /**
   * mail is non-null here, because the listener is only attached when mail != null; an empty
   * address returns without doing anything.
   */
  private static final void onEmailClick(
      String email,
      Activity activity,
      String mailSubject,
      String mailText,
      Ref.ObjectRef dialog,
      View view) {
    Intrinsics.checkNotNullParameter(activity, "$activity");
    Intrinsics.checkNotNullParameter(mailSubject, "$mailSubject");
    Intrinsics.checkNotNullParameter(mailText, "$mailText");
    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    if (email.length() == 0) {
      return;
    }
    INSTANCE.sendSupportEmail(
        activity,
        email,
        mailSubject,
        mailText,
        new DismissMailDialogListener(dialog));
  }

  /**
   * With one phone it dials directly; with two or more it opens a chooser; with an empty list it
   * does nothing.
   */
  private static final void onCallClick(
      List phones,
      Activity activity,
      Ref.ObjectRef dialog,
      View view) {
    Intrinsics.checkNotNullParameter(activity, "$activity");
    Intrinsics.checkNotNullParameter(dialog, "$dialog");
    if (phones.isEmpty()) {
      return;
    }
    if (phones.size() == 1) {
      INSTANCE.dialPhone(
          activity,
          (SupportInfoDto.Phone) phones.get(0),
          new DismissCallDialogListener(dialog));
    } else {
      // showPhoneChooser calls onStart straight after showing the chooser, so the support dialog
      // closes as soon as the chooser appears, before any number is picked.
      INSTANCE.showPhoneChooser(
          activity,
          phones,
          new DismissPhoneChooserListener(dialog));
    }
  }

  private static final void onDismissClick(
      DialogInterface dialog,
      int which) {
    dialog.dismiss();
  }

  /**
   * which is the tapped row index in the adapter, which matches the index in phones. The listener
   * closes the chooser only after the dialer has started.
   */
  private static final void onPhoneChosen(
      Activity activity,
      List phones,
      DialogInterface dialog,
      int which) {
    Intrinsics.checkNotNullParameter(activity, "$activity");
    Intrinsics.checkNotNullParameter(phones, "$phones");
    INSTANCE.dialPhone(
        activity,
        (SupportInfoDto.Phone) phones.get(which),
        new DismissDialogInterfaceListener(dialog));
  }

  private static final void onCancelClick(
      DialogInterface dialog,
      int which) {
    dialog.dismiss();
  }

  /**
   * A SEND intent with a SENDTO mailto: selector, so only apps that handle mailto resolve it,
   * while it still carries the subject, text and log attachment.
   */
  private final void sendSupportEmail(
      Activity activity,
      String emailAddress,
      String subject,
      String text,
      Function0<Unit> onStart) {

    Intent toMailApp =
        (new Intent("android.intent.action.SENDTO"))
            .setData((Uri.parse("mailto:" + emailAddress)));
    Intrinsics.checkNotNullExpressionValue(
        toMailApp,
        "Intent(ACTION_SENDTO)\n  …o:$emailAddress\".toUri())");
    Intent emailIntent = new Intent("android.intent.action.SEND");
    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{emailAddress});
    emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
    emailIntent.putExtra("android.intent.extra.TEXT", text);
    emailIntent.setSelector(toMailApp);
    // The log file is attached through the content URI returned by AppLogFilesProvider.
    File logFile =
        new File(
            AppLogger.INSTANCE.getLogDirectory(activity),
            "soltetec_driver_app.log");
    emailIntent.putExtra(
        "android.intent.extra.STREAM",
        AppLogFilesProvider.Companion.getLogFileUri(activity, logFile));
    // The read-URI-permission flag lets the receiving app open the log file URI.
    emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    // onStart runs only if startActivity returns normally. Any exception, such as having no email
    // app, shows a toast and leaves the dialog open.
    try {
      activity.startActivity(
          Intent.createChooser(emailIntent, activity.getString(R.string.select_email_client)));
      onStart.invoke();
    } catch (Exception e) {
      Toast.makeText(activity, R.string.toast_no_email_client, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
   */
  private final void dialPhone(
      Activity activity,
      SupportInfoDto.Phone phone,
      Function0<Unit> onStart) {

    Intent intentDial =
        new Intent(
            "android.intent.action.DIAL",
            Uri.parse("tel:" + phone.getPhone()));
    intentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      activity.startActivity(intentDial);
      onStart.invoke();
    } catch (Exception e) {
      Toast.makeText(activity, R.string.toast_no_phone_client, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Returns the dialog without showing it. A null or empty mail hides the email row, and a null or
   * empty phones list hides the call row.
   */
  public final Dialog createSupportDialog(
      Activity activity,
      String mail,
      String mailSubject,
      String mailText,
      List phones) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(mailSubject, "mailSubject");
    Intrinsics.checkNotNullParameter(mailText, "mailText");

    // Holds the dialog so that the click handlers can dismiss it once it is created
    Ref.ObjectRef dialog = new Ref.ObjectRef();

    // Init dialog view
    ThreeTextRowsBinding dialogBinding =
        ThreeTextRowsBinding.inflate(LayoutInflater.from(activity));
    Intrinsics.checkNotNullExpressionValue(
        dialogBinding,
        "inflate(LayoutInflater.from(activity))");
    View writeMailContainer = dialogBinding.topRow;
    Intrinsics.checkNotNullExpressionValue(writeMailContainer, "dialogBinding.writeMailContainer");
    // An empty string hides the row, but the click listener below is still attached, because that
    // check is only mail != null.
    writeMailContainer.setVisibility(mail != null && mail.length() > 0 ? View.VISIBLE : View.GONE);
    if (mail != null) {
      dialogBinding.valueView.setText(mail);
      dialogBinding.topRow.setOnClickListener(
          (view) -> onEmailClick(
              mail,
              activity,
              mailSubject,
              mailText,
              dialog,
              view));
    }

    // Phone Call
    View makeCallContainer = dialogBinding.bottomRow;
    Intrinsics.checkNotNullExpressionValue(makeCallContainer, "dialogBinding.makeCallContainer");
    // XOR with true negates isEmpty, so the row is visible only for a non-null, non-empty list.
    makeCallContainer.setVisibility(phones != null && (phones.isEmpty() ^ true) ? View.VISIBLE : View.GONE);
    if (phones != null) {
      View callbackView = dialogBinding.subtitleView;
      Intrinsics.checkNotNullExpressionValue(callbackView, "dialogBinding.callback");
      // The callback label appears only when there is exactly one phone and it is a callback; with
      // several phones, each chooser row shows its own label instead.
      callbackView.setVisibility(phones.size() == 1 && ((SupportInfoDto.Phone) phones.get(0)).isCallback() ? View.VISIBLE : View.GONE);
      dialogBinding.bottomRow.setOnClickListener(
          (view) -> onCallClick(
              phones,
              activity,
              dialog,
              view));
    }

    // Build the dialog with a button that dismisses it
    AlertDialog alertDialog = (
        new AlertDialog.Builder(activity))
        .setTitle(R.string.contact_support)
        .setView(dialogBinding.getRoot())
        .setCancelable(true)
            .setPositiveButton(R.string.close, (dialogInterface, i) -> onDismissClick(dialogInterface, i))
            .create();

    // Assigned only after create(). Until this line the dismiss listeners read null and do
    // nothing.
    dialog.element = alertDialog;
    Intrinsics.checkNotNullExpressionValue(alertDialog, "dialog");
    return (Dialog) alertDialog;
  }

  /**
   * The chooser has no preselected item (-1). Tapping a row calls onPhoneChosen immediately, with
   * no confirm step.
   */
  public final void showPhoneChooser(
      Activity activity,
      List phones,
      Function0<Unit> onStart) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(phones, "phones");
    Intrinsics.checkNotNullParameter(onStart, "onStart");
    PhoneChooserAdapter adapter = new PhoneChooserAdapter(activity, phones);
    AlertDialog chooserDialog = (
        new AlertDialog.Builder(activity))
        .setTitle(R.string.title_select_phone_number)
        .setCancelable(true)
            .setSingleChoiceItems(adapter, -1, (dialogInterface, i) -> onPhoneChosen(activity, phones, dialogInterface, i))
            .setPositiveButton(R.string.close, (dialogInterface, i) -> onCancelClick(dialogInterface, i))
            .create();

    chooserDialog.show();
    onStart.invoke();
  }
}
