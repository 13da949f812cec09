/*
 * Binds to the Play services SMS retriever service through GmsClient. The action and descriptor
 * strings locate and identify the remote service, and createServiceInterface wraps the binder that
 * comes back. The feature list and the minimum APK version are reported to the base client, and
 * client telemetry is switched on.
 */
package auth.sms;

import gmsapi.ConnectionCallbacks;
import gmsapi.OnConnectionFailedListener;

import gmscommon.ClientSettings;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.GmsClient;

public final class SmsRetrieverApiClient extends GmsClient {
    public SmsRetrieverApiClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 126, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        PresenterHost iSmsRetrieverApiService;
        // A null binder yields a null service interface.
        if (iBinder == null) {
            iSmsRetrieverApiService = null;
        } else {
            // A binder in the same process returns its local interface directly, with no proxy; a
            // remote binder is wrapped in a new PresenterHost.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            if (queryLocalInterface instanceof PresenterHost) {
                iSmsRetrieverApiService = (PresenterHost) queryLocalInterface;
            } else {
                iSmsRetrieverApiService = new PresenterHost(iBinder);
            }
        }
        return iSmsRetrieverApiService;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return SmsRetrieverFeatures.ALL_FEATURES;
    }
}
