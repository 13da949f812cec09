// Stand-in: Google Pay's payments client (play-services-wallet is not served). No wallet service
// runs here, so it answers "not ready" and "not paid" unless a test sets paidResult: then it is
// ready and the payment sheet returns that PaymentData JSON.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    /** PaymentData JSON the next payment sheet returns; null = the user does not pay. */
    public static volatile String paidResult;

    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(paidResult != null);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String paid = paidResult;
        if (paid == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(new PaymentData(paid));
    }
}
