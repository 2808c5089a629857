/*
 * Static helper reporting whether the active network is metered, asked through the given
 * ConnectivityManager.
 */
package com.elmedor;

import android.net.ConnectivityManager;

public abstract class NetworkUtils {
    public static boolean isMetered(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
