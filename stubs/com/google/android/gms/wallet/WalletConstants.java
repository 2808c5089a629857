// Stand-in for Play services' Google Pay constants (play-services-wallet is not served here).
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
