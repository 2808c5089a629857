package com.elmedor

import android.content.Context
import com.elmedor.mpsrv.api.SrvAdvertisingIdClientDelegate
import com.elmedor.mpsrv.api.SrvAdvertisingIdClientInfoDelegate
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the device's advertising id through Google Play services (blocking; call it off the main
 * thread). Play services errors reach the caller.
 */
class PlayServicesAdvertisingIdClient : SrvAdvertisingIdClientDelegate {

    override fun getAdvertisingIdInfo(context: Context): SrvAdvertisingIdClientInfoDelegate? {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return object : SrvAdvertisingIdClientInfoDelegate {
            override val id: String? = info.id
            override val isLimitAdTrackingEnabled: Boolean = info.isLimitAdTrackingEnabled
        }
    }
}
