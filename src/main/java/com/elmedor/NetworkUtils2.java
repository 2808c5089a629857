package com.elmedor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.jetbrains.annotations.NotNull;

public abstract class NetworkUtils2
{
    /**
     * getNetworkCapabilities returns null for a network the system does not know, so callers must
     * handle null.
     */
    public static final NetworkCapabilities getNetworkCapabilities(@NotNull ConnectivityManager connectivityManager, Network network)
    {
        return connectivityManager.getNetworkCapabilities( network );
    }

    public static final boolean hasCapability(@NotNull NetworkCapabilities networkCapabilities, int capability)
    {
        return networkCapabilities.hasCapability( capability );
    }

    /**
     * Unregistering a callback that was never registered throws IllegalArgumentException.
     */
    public static final void unregisterCallback(@NotNull ConnectivityManager connectivityManager, @NotNull ConnectivityManager.NetworkCallback networkCallback)
    {
        connectivityManager.unregisterNetworkCallback( networkCallback );
    }
}
