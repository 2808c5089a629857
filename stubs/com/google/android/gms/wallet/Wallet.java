// Stand-in for Play services' Google Pay entry point (not served here): hands out the local
// stand-in PaymentsClient, which is no payment system.
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {
        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
