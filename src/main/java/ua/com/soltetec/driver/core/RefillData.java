/*
 * Holds, in final fields, whether card refill is offered, plus optional Google Pay settings made
 * of a gateway, a merchant and a list of auth methods. Both classes define equals and hashCode
 * over every field, and toString shows the same fields.
 */
package ua.com.soltetec.driver.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public final class RefillData {
    public enum AuthMethod {
        PAN_ONLY, CRYPTOGRAM_3DS
    }

    private final boolean card;
    /**
     * May be null; equals treats two nulls as equal, and hashCode hashes null to 0.
     */
    @Nullable private final GooglePay googlePay;

    public RefillData(boolean card, @Nullable GooglePay googlePay) {
        this.card = card;
        this.googlePay = googlePay;
    }

    public boolean getCard() { return card; }
    @Nullable
    public GooglePay getGooglePay() { return googlePay; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RefillData)) return false;

        RefillData other = (RefillData)obj;
        if (card != other.card) return false;
        if (!Objects.equals(googlePay, other.googlePay)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: card true with googlePay null gives 1 * 31 + 0 = 31; card false with googlePay
        // null gives 0.
        int result = card ? 1 : 0;
        result = result * 31 + (googlePay == null ? 0 : googlePay.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RefillData(card=" + card + ", googlePay=" + googlePay + ")";
    }

    public static final class GooglePay {
        @NonNull private final String gateway;

        @NonNull private final String merchant;

        /**
         * Stored as passed and not copied, so later changes to the caller's list show through the
         * getter, equals and hashCode; the list may be null.
         */
        private final List<AuthMethod> authMethods;

        public GooglePay(@NonNull String gateway,
                         @NonNull String merchant,
                         List<AuthMethod> authMethods) {
            this.gateway = gateway;
            this.merchant = merchant;
            this.authMethods = authMethods;
        }

        public final List<AuthMethod> getAuthMethods() {
            return this.authMethods;
        }

        @NonNull
        public final String getGateway() {
            return this.gateway;
        }

        @NonNull
        public final String getMerchant() {
            return this.merchant;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof GooglePay)) return false;

            GooglePay other = (GooglePay)obj;
            if (!Objects.equals(gateway, other.gateway)) return false;
            if (!Objects.equals(merchant, other.merchant)) return false;
            // List equality depends on order, so the same methods in another order make the
            // objects unequal.
            if (!Objects.equals(authMethods, other.authMethods)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Calls hashCode on gateway and merchant directly, relying on the NonNull contract; a
            // null in either would throw NullPointerException.
            int result = gateway.hashCode();
            result = result * 31 + merchant.hashCode();
            result = result * 31 + (authMethods == null ? 0 : authMethods.hashCode());
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "GooglePay(gateway=" + gateway + ", merchant=" + merchant + ", authMethods=" + authMethods + ")";
        }
    }
}
