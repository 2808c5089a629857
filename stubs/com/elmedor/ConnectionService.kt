// Stand-in for the messaging SDK's network-change service (the evdedex SDK is served by no
// registry): registers a default-network callback with the system and logs the changes.
package com.elmedor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class ConnectionService {
    private var callback: ConnectivityManager.NetworkCallback? = null

    private fun manager(): ConnectivityManager? =
        InfraManager.instance.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    @Synchronized
    fun register() {
        if (callback != null) return
        val manager = manager() ?: return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                EvdeDexLogger.logDebug(TAG, "network available")
            }

            override fun onLost(network: Network) {
                EvdeDexLogger.logDebug(TAG, "network lost")
            }
        }
        manager.registerDefaultNetworkCallback(networkCallback)
        callback = networkCallback
    }

    @Synchronized
    fun unregister() {
        val networkCallback = callback ?: return
        callback = null
        manager()?.unregisterNetworkCallback(networkCallback)
    }

    fun shutDown() {
        unregister()
    }

    companion object {
        private const val TAG = "ConnectionService"
    }
}
