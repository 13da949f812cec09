/*
 * Shows a dialog built from the ScrollButtonsBinding layout. Its back button only closes the
 * dialog, and its submit button opens the app's store page through a VIEW intent. The event name
 * given at construction is logged through DriverApplication only after that intent has started,
 * and only when the name is non-empty. Both buttons dismiss the dialog, and DialogStyler is
 * applied after show.
 */
package app.ui.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ScrollButtonsBinding;
import dialogs.DialogStyler;

import kotlin.jvm.internal.Intrinsics;

import ua.com.soltetec.driver.DriverApplication;

public final class AnalyticsEvent {
    private final String analyticsEvent;

    public AnalyticsEvent(String analyticsEventOnInstall) {
        super();
        Intrinsics.checkNotNullParameter(analyticsEventOnInstall, "analyticsEventOnInstall");
        // An empty string is accepted and means no event is ever logged.
        this.analyticsEvent = analyticsEventOnInstall;
    }

    private void sendInstallEvent() {
        if (analyticsEvent.length() > 0) {
            DriverApplication.getInstance().logTrackedEvent(analyticsEvent, "", "", "");
        }
    }

    private boolean openStorePage(final Context context) {
        String appPage = "https://play.google.com/store/apps/details?id=org.example.cabs";
        if (appPage.length() == 0) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(appPage));
        // If no app handles the VIEW intent, startActivity throws ActivityNotFoundException. The
        // exception leaves onRateClicked before sendInstallEvent and dismiss, so nothing is logged
        // and the dialog stays open.
        context.startActivity(intent);
        return true;
    }

    private static void dismissDialog(
            final AlertDialog $this_apply,
            final View it) {
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        $this_apply.dismiss();
    }

    private static void onRateClicked(final AnalyticsEvent this$0,
                                      final Context $context,
                                      final AlertDialog $this_apply,
                                      final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        if (this$0.openStorePage($context)) {
            this$0.sendInstallEvent();
        }

        $this_apply.dismiss();
    }

    public void showDialog(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ScrollButtonsBinding binding = ScrollButtonsBinding
                .inflate(LayoutInflater.from(context), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…t), null, false\n        )");
        // The dialog is created here but shown only after both listeners are set; the listeners
        // capture this local reference.
        AlertDialog alertBuilder = new AlertDialog
                .Builder(context).setView(binding.getRoot()).create();

        binding.backButton.setOnClickListener(it -> dismissDialog(alertBuilder, it));
        binding.submitButton.setOnClickListener(it -> onRateClicked(this, context, alertBuilder, it));

        alertBuilder.show();
        DialogStyler.apply(alertBuilder);
    }
}
