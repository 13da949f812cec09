// Stand-in: Google Pay's result helper (play-services-wallet is not served). When the task ends it
// hands the activity a result for requestCode, as the library does: RESULT_OK with the PaymentData,
// RESULT_CANCELED when the user did not pay, RESULT_ERROR on another failure.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Intent data = new Intent();
            int resultCode;
            if (done.isSuccessful()) {
                data.putExtra(PaymentData.EXTRA, done.getResult().toJson());
                resultCode = Activity.RESULT_OK;
            } else if (done.getException() instanceof ApiException
                    && ((ApiException) done.getException()).getStatusCode() == CommonStatusCodes.CANCELED) {
                resultCode = Activity.RESULT_CANCELED;
            } else {
                // On such a failure this stub leaves the intent empty, while the library also
                // stores the Status there for AutoResolveHelper.getStatusFromIntent to read.
                resultCode = RESULT_ERROR;
            }
            // The library's hidden fragment hands the result to the activity's onActivityResult;
            // the stand-in calls it directly (it is protected, hence the reflection).
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
