/*
 * Pulls a four-digit code out of a retrieved SMS and posts it as a CountryCodeEvent on the default
 * EventBus. A broadcast is dropped without a trace when it has no extras, no status, a status
 * other than SUCCESS (a timeout included) or no message text.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import events.CountryCodeEvent;

/**
 * Registered by DriverApplication for the SMS Retriever's SMS_RETRIEVED broadcast, which the
 * login screen starts waiting for when it asks for a code: the four-digit code found in the
 * message goes to the login screen, which fills it in.
 */
public class SmsRetrievedReceiver extends BroadcastReceiver {
  /**
   * Finds a run of exactly four digits that stands alone. In "Your code 4821" it finds 4821, while
   * "12345" gives no match, because a word boundary cannot fall between two digits.
   */
  private static final Pattern CODE = Pattern.compile("\\b\\d{4}\\b");

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }
    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
    if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
      return;
    }
    String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
    if (message == null) {
      return;
    }
    Matcher matcher = CODE.matcher(message);
    // Only the first match is used, and a message with no standalone four-digit group posts
    // nothing.
    if (matcher.find()) {
      EventBus.getDefault().post(new CountryCodeEvent(matcher.group()));
    }
  }
}
