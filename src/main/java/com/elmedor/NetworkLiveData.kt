/*
 * Holds a Boolean network flag. A default-network callback, registered between onActive and
 * onInactive, keeps the flag current by posting each change.
 */
package com.elmedor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether the device has a network, updated by the system's default-network callbacks while the
 * data is observed.
 */
class NetworkLiveData(context: Context) : LiveData<Boolean>() {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            // A lost network may not be the only one, so the flag is re-read from activeNetwork
            // rather than set to false.
            postValue(isConnected())
        }
    }

    override fun onActive() {
        // Posting the current state first gives a new observer a value before any callback fires.
        postValue(isConnected())
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    private fun isConnected(): Boolean = connectivityManager.activeNetwork != null
}
