/*
 * First step of a race widget launch: adds the lobby's shared request parameters to the incoming
 * map and logs the player in. The same map is passed on so the check step can add the launch
 * fields to it. Errors and non-map results stop the flow silently.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.GameLaunchManager
import com.elmedor.RequestCallback
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.mpsrv.Error

class RaceWidgetRequest(
    private val game: CasinoGameInfo?,
    private val raceId: String?
) : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val params = result as MutableMap<String, Any?>
            params.putAll(MfLobbyServiceExt.requestParams)
            GameLaunchManager.playerLogin(params, RaceWidgetCheckCallback(game, params, raceId, error))
        }
    }
}
