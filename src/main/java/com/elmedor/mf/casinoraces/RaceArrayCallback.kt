package com.elmedor.mf.casinoraces

import com.google.gson.JsonArray
import com.elmedor.ResultCallback3
import com.elmedor.mpsrv.Error

class RaceArrayCallback : ResultCallback3 {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        // Errors and results that are not arrays leave the user races unchanged.
        if (error == null && result is JsonArray) {
            val provider = MfCasinoRacesProvider.instance
            provider.setUserRacesJson(result)
        }
    }
}
