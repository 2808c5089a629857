/*
 * Builds the race details request: the incoming parameter map gets the lobby's shared parameters
 * and the race's id, and the reply goes to RegisterRaceCallback. The separate raceId is not sent;
 * it is only passed along. Errors and non-map results send nothing.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.GameLaunchManager
import com.elmedor.RequestCallback
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.mf.casinoraces.models.MfCasinoRace
import com.elmedor.mpsrv.Error

class RegisterRaceRequest(
    private val race: MfCasinoRace,
    private val raceId: String?
) : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val params = result as MutableMap<String, Any?>
            params.putAll(MfLobbyServiceExt.requestParams)
            params["raceId"] = race.id
            GameLaunchManager.fetchCasinoRaceDetails(params, RegisterRaceCallback(race, raceId))
        }
    }
}
