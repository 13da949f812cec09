/*
 * Builds the JSON requests for the Google Pay API and holds one shared PaymentsClient for
 * readiness checks. A static block prepares a base object with API version 2.0, plus JSON arrays
 * of the card networks and auth methods taken from WalletConstants. Every request starts from a
 * copy of that base. buildCardPaymentMethod produces the CARD method, getPaymentDataRequest adds
 * gateway tokenization, transaction and merchant info, and buildIsReadyToPayRequest uses the plain
 * card method. The client lives in a static field, so createPaymentsClient or setPaymentsClient
 * must run before isReadyToPay, whose answer reaches the callback asynchronously.
 */
package googlepay;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.com.soltetec.driver.core.RefillData;

public final class GooglePayHelper {
    /**
     * Assigned only through setPaymentsClient. Reading it through getPaymentsClient2 before any
     * assignment throws, so isReadyToPay depends on createPaymentsClient having run first.
     */
    public static PaymentsClient paymentsClient;
    private static final JSONArray allowedCardNetworksJson;

    private static final JSONArray allowedAuthMethodsJson;

    private static final JSONObject baseRequest;
    /**
     * Divisor that MicrosFormatter uses to turn micro-units into whole units. The double
     * 1,000,000.0 converts exactly, giving the integer value 1000000 with scale 0.
     */
    private static final BigDecimal microsPerUnit;

    public static final GooglePayHelper INSTANCE = new GooglePayHelper();

    private GooglePayHelper() {
    }

    static {
        // Any failure here is rethrown as a RuntimeException, so class initialisation fails
        // instead of leaving the final fields unset.
        try {
            JSONObject json = new JSONObject();
            json.put("apiVersion", 2);
            json.put("apiVersionMinor", 0);
            // Kept only as a template. The request builders copy it through toString, so their
            // additions never reach this shared object.
            baseRequest = json;
            microsPerUnit = new BigDecimal(1_000_000d);
            allowedCardNetworksJson = new JSONArray(WalletConstants.INSTANCE.getAllowedCardNetworks());
            allowedAuthMethodsJson = new JSONArray(WalletConstants.INSTANCE.getAllowedAuthMethods());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Returns the CARD method with auth methods, card networks and a required full billing address
     * with phone number. A null list selects WalletConstants' default auth-method strings.
     * Otherwise each element is cast to RefillData.AuthMethod and mapped to its name() string, so
     * any other element type fails with a ClassCastException.
     */
    private final JSONObject buildCardPaymentMethod(List authMethods2) throws JSONException {
        JSONObject cardPayMethod = new JSONObject();
        JSONObject parameters = new JSONObject();
        if (authMethods2 == null)
            authMethods2 = WalletConstants.INSTANCE.getAllowedAuthMethods();
        else {
            Iterable $this$map$iv = authMethods2;
            // Capacity is the collection's size, or 10 when the iterable is not a Collection.
            Collection destination$iv$iv = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10)));
            Iterator iterator$iv$iv = $this$map$iv.iterator();

            while (iterator$iv$iv.hasNext()) {
                Object item$iv$iv = iterator$iv$iv.next();
                RefillData.AuthMethod authMethod = (RefillData.AuthMethod) item$iv$iv;
                String name = authMethod.name();
                destination$iv$iv.add(name);
            }

            authMethods2 = (List) destination$iv$iv;
        }

        // An empty input list gives an empty allowedAuthMethods array here.
        parameters.put("allowedAuthMethods", new JSONArray((Collection) authMethods2));
        // The same static array instance goes into every request this class builds.
        parameters.put("allowedCardNetworks", allowedCardNetworksJson);
        parameters.put("billingAddressRequired", true);
        JSONObject billingAddressParameters = new JSONObject();
        billingAddressParameters.put("format", "FULL");
        billingAddressParameters.put("phoneNumberRequired", true);
        parameters.put("billingAddressParameters", billingAddressParameters);
        cardPayMethod.put("type", "CARD");
        cardPayMethod.put("parameters", parameters);
        return cardPayMethod;
    }

    /**
     * Adds a tokenizationSpecification to the plain card method. Payment data requests use this
     * form, while readiness checks use the plain one.
     */
    private final JSONObject buildCardPaymentMethodWithToken(String gateway, String gatewayMerchantId, List authMethods) throws JSONException {
        JSONObject cardPaymentMethod = buildCardPaymentMethod(authMethods);
        JSONObject tokenizationSpec = this.buildTokenizationSpecification(gateway, gatewayMerchantId);
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpec);
        return cardPaymentMethod;
    }

    /**
     * Both values end up under the parameters key of a PAYMENT_GATEWAY specification.
     */
    private final JSONObject buildTokenizationSpecification(String gateway, String gatewayMerchantId) throws JSONException {
        Map m = MapsKt.mapOf(TuplesKt.to("gateway", gateway), TuplesKt.to("gatewayMerchantId", gatewayMerchantId));
        boolean empty = m.isEmpty();
        if (!empty) {
            JSONObject tokenizationSpec = new JSONObject();
            tokenizationSpec.put("type", "PAYMENT_GATEWAY");
            tokenizationSpec.put("parameters", new JSONObject(m));
            return tokenizationSpec;
        } else {
            throw new RuntimeException("Please edit the Constants.java file to add gateway name and other parameters your processor requires");
        }
    }

    /**
     * The total is marked NOT_CURRENTLY_KNOWN, so only that status, the country code and the
     * currency code go into the object.
     */
    private final JSONObject buildTransactionInfo(String price, String countryCode, String currencyCode) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPriceStatus", "NOT_CURRENTLY_KNOWN");
        transactionInfo.put("countryCode", countryCode);
        transactionInfo.put("currencyCode", currencyCode);
        return transactionInfo;
    }

    public final BigDecimal getMicrosPerUnit() {
        return microsPerUnit;
    }

    /**
     * The five string arguments are checked for null, while a null authMethods selects the default
     * auth methods. Any JSONException makes the method return null, so callers must handle a null
     * result. The merchantName field receives the gateway argument.
     */
    public final JSONObject getPaymentDataRequest(String price, String countryCode, String currencyCode, String gateway, String gatewayMerchantId, List authMethods) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(gateway, "gateway");
        Intrinsics.checkNotNullParameter(gatewayMerchantId, "gatewayMerchantId");
        JSONObject paymentDataRequest = (JSONObject) null;

        try {
            // Round-trips the template through its string form to get an independent copy.
            paymentDataRequest = new JSONObject(baseRequest.toString());
            JSONArray cardPaymentMethod = new JSONArray();
            cardPaymentMethod.put(this.buildCardPaymentMethodWithToken(gateway, gatewayMerchantId, authMethods));
            paymentDataRequest.put("allowedPaymentMethods", cardPaymentMethod);
            paymentDataRequest.put("transactionInfo", this.buildTransactionInfo(price, countryCode, currencyCode));
            paymentDataRequest.put("merchantInfo", (new JSONObject()).put("merchantName", gateway));
            paymentDataRequest.put("emailRequired", true);
        } catch (JSONException ignore) {
            paymentDataRequest = null;
        }

        return paymentDataRequest;
    }

    /**
     * Returns the shared client, or throws Kotlin's UninitializedPropertyAccessException if no
     * client has been set yet.
     */
    public final PaymentsClient getPaymentsClient2() {
        PaymentsClient paymentsClient = GooglePayHelper.paymentsClient;

        if (paymentsClient == null)
            Intrinsics.throwUninitializedPropertyAccessException("paymentsClient");
        return paymentsClient;
    }

    /**
     * Completion handler for the readiness task. A true result passes true to the callback, while
     * a null result or an ApiException passes false.
     */
    private static final void handleIsReadyResult(Function1 callback, Task<Boolean> completedTask) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(completedTask, "completedTask");

        try {
            Boolean allowed = (Boolean) completedTask.getResult(ApiException.class);
            boolean res;
            if (allowed == null) {
                res = false;
            } else {
                Intrinsics.checkNotNullExpressionValue(allowed, "allowed ?: false");
                res = allowed.booleanValue();
            }

            callback.invoke(res);
        } catch (ApiException exception) {
            callback.invoke(false);
        }
    }

    /**
     * Builds the wallet options from the configured environment and a theme value chosen by
     * darkTheme. It then creates a client for the activity and stores it in the shared static
     * field, replacing any earlier client.
     */
    public final void createPaymentsClient(Activity activity, boolean darkTheme) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Wallet.WalletOptions walletOptions = (new Wallet.WalletOptions.Builder()).setEnvironment(WalletConstants.INSTANCE.getEnvironment()).setTheme(darkTheme ? 0 : 1).build();
        Intrinsics.checkNotNullExpressionValue(walletOptions, "Builder()\n            .s\u2026GHT)\n            .build()");
        PaymentsClient paymentsClient = Wallet.getPaymentsClient(activity, walletOptions);
        Intrinsics.checkNotNullExpressionValue(paymentsClient, "getPaymentsClient(activity, walletOptions)");
        this.setPaymentsClient(paymentsClient);
    }

    /**
     * Asks Google Pay whether the user can pay with the default card methods and reports the
     * answer later through handleIsReadyResult. A client must already be set.
     */
    public final void isReadyToPay(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        JSONObject isReadyToPayJson = this.buildIsReadyToPayRequest((List) null);
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(String.valueOf(isReadyToPayJson));
        Intrinsics.checkNotNullExpressionValue(request, "fromJson(isReadyToPayJson.toString())");
        if (isReadyToPayJson == null) {
            callback.invoke(false);
        } else {
            Task<Boolean> readyToPayTask = this.getPaymentsClient2().isReadyToPay(request);
            Intrinsics.checkNotNullExpressionValue(readyToPayTask, "paymentsClient.isReadyToPay(request)");
            Task<Boolean> task = readyToPayTask;
            task.addOnCompleteListener(completedTask -> handleIsReadyResult(callback, completedTask));
        }
    }

    /**
     * Readiness request holding the base version fields and one card method without tokenization.
     * A null authMethods selects the defaults, and a JSONException returns null.
     */
    public final JSONObject buildIsReadyToPayRequest(List authMethods) {
        JSONObject isReadyToPayRequest = (JSONObject) null;

        try {
            isReadyToPayRequest = new JSONObject(baseRequest.toString());
            JSONArray $this$apply = new JSONArray();
            $this$apply.put(this.buildCardPaymentMethod(authMethods));
            isReadyToPayRequest.put("allowedPaymentMethods", $this$apply);
        } catch (JSONException ignored) {
            isReadyToPayRequest = null;
        }

        return isReadyToPayRequest;
    }

    /**
     * Replaces the shared client. A null argument is rejected by the Kotlin parameter check.
     */
    public final void setPaymentsClient(PaymentsClient Instance) {
        Intrinsics.checkNotNullParameter(Instance, "<set-?>");
        paymentsClient = Instance;
    }
}
