/*
 * Stores a successful JSON array as the provider's races and subscribes to them, skipping the
 * subscription when the list is empty; failures are ignored.
 */
package com.elmedor.mf.casinoraces

import com.google.gson.JsonArray
import com.elmedor.RequestCallback
import com.elmedor.mpsrv.Error

class RacesListCallback : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is JsonArray) {
            val provider = MfCasinoRacesProvider.instance
            provider.setRacesJson(result)
            if (!provider.races.isEmpty()) {
                provider.subscribeRaces(provider.races)
            }
        }
    }
}
