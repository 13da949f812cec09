/*
 * Holds the Google Pay settings that GooglePayHelper reads: an environment code chosen from the
 * build's production flag, the accepted card networks and the accepted auth methods. All three are
 * fixed once in the static initialiser, and the getters return the same list instances every time.
 */
package googlepay;

import app.di.BooleanConstants;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WalletConstants {
    private static final int environment;
    private static final List allowedCardNetworks;
    private static final List allowedAuthMethods;
    public static final WalletConstants INSTANCE = new WalletConstants();


    static {
        Boolean isProduction = BooleanConstants.IS_PRODUCTION;
        // A null IS_PRODUCTION throws here, which aborts class initialisation.
        Intrinsics.checkNotNullExpressionValue(isProduction, "IS_PRODUCTION");
        // Google Pay environment: 1 for production builds, 3 otherwise
        int env = isProduction.booleanValue()
                ? 1
                : 3;
        environment = env;
        allowedCardNetworks = CollectionsKt.listOf("MASTERCARD", "VISA");
        allowedAuthMethods = CollectionsKt.listOf("CRYPTOGRAM_3DS", "PAN_ONLY");
    }

    private WalletConstants() {
    }


    public final int getEnvironment() {
        return environment;
    }

    public final List getAllowedAuthMethods() {
        return allowedAuthMethods;
    }

    public final List getAllowedCardNetworks() {
        return allowedCardNetworks;
    }
}
