/*
 * Stores a successful JSON array result as the user's races in the provider; errors and non-array
 * results are silently ignored.
 */
package com.elmedor.mf.casinoraces

import com.google.gson.JsonArray
import com.elmedor.RequestCallback
import com.elmedor.mpsrv.Error

class RaceArrayCallback : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is JsonArray) {
            val provider = MfCasinoRacesProvider.instance
            provider.setUserRacesJson(result)
        }
    }
}
