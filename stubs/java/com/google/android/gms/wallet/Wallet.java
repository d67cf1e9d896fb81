// Stand-in for play-services-wallet's Wallet (not served): Adyen's Google Pay component gets its payments client here.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        // Only the environment reaches the client; the context goes unused here, whereas the
        // library binds the client to it.
        return new PaymentsClient(options.environment);
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return getPaymentsClient((Context) activity, options);
    }

    public static final class WalletOptions {
        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment;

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
