// Stand-in: Google Pay's wallet library (play-services-wallet) is not served here. Only the members
// the app calls; the client it hands out answers unpaid unless a test sets a payment result.
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        // The activity goes unused in this stub, unlike the library, whose client is tied to the
        // activity it gets.
        return new PaymentsClient(options);
    }

    public static final class WalletOptions {
        public final int environment;
        public final int theme;

        WalletOptions(int environment, int theme) {
            this.environment = environment;
            this.theme = theme;
        }

        public static final class Builder {
            private int environment = 3;
            private int theme = 1;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public Builder setTheme(int theme) {
                this.theme = theme;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment, theme);
            }
        }
    }
}
