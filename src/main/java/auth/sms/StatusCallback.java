/*
 * Binder interface through which the service delivers a Status for a request.
 */
package auth.sms;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onResult(Status status);
}
