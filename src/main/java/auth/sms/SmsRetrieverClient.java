/*
 * Starts SMS retrieval by wrapping a SmsRetrieverCall in a task API call that requires the
 * sms_retrieve feature, and returns the task that its callback completes.
 */
package auth.sms;

import tasks.Task;

import gmsapi.TaskApiCall;

import android.app.Activity;

import phone.SmsRetrieverApi;

public final class SmsRetrieverClient extends SmsRetrieverApi {
    public SmsRetrieverClient(Activity activity) {
        super(activity);
    }

    @Override
    public final Task startSmsRetriever() {
        return execute(TaskApiCall.builder().run(new SmsRetrieverCall(this)).setFeatures(SmsRetrieverFeatures.SMS_RETRIEVE).setMethodKey(1567).build());
    }
}
