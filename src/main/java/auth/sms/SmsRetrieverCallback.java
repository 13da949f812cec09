/*
 * Completes the task source when the service reports back, handing the Status to TaskUtil, which
 * resolves the task with a result or an API exception.
 */
package auth.sms;

import tasks.FilterHost;

import gmsapi.TaskUtil;

import com.google.android.gms.common.api.Status;

final class SmsRetrieverCallback extends SmsRetrieverCallbackBase {
    final FilterHost taskSource;

    SmsRetrieverCallback(SmsRetrieverClient smsRetrieverClient, FilterHost filterHost) {
        this.taskSource = filterHost;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.taskSource);
    }
}
