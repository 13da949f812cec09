/*
 * Remote call body that the task API runs once the client is connected: it asks the bound SMS
 * retriever service to start and passes a callback that completes the caller's task.
 */
package auth.sms;

import tasks.FilterHost;

import gmsapi.RemoteCall;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class SmsRetrieverCall implements RemoteCall {
    public final SmsRetrieverClient client;

    public SmsRetrieverCall(SmsRetrieverClient client) {
        this.client = client;
    }

    @Override
    public final void accept(Object apiClient, Object second) {
        SmsRetrieverClient smsRetrieverClient = this.client;
        // getService returns the interface built by SmsRetrieverApiClient.createServiceInterface.
        BaseGmsClient iSmsRetrieverApiService = (SmsRetrieverApiClient) apiClient;
        ((PresenterHost) iSmsRetrieverApiService.getService()).startSmsRetriever(new SmsRetrieverCallback(smsRetrieverClient, (FilterHost) second));
    }
}
