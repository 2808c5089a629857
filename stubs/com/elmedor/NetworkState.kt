// Stand-in for the messaging SDK's network state (the evdedex SDK is served by no registry): asks
// the system's ConnectivityManager through InfraManager's context.
package com.elmedor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkState {
    @JvmStatic
    fun isConnected(): Boolean {
        val context = InfraManager.instance.applicationContext ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
