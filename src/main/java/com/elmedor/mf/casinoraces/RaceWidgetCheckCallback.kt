/*
 * Decides, from the player-login response, whether to restore an earlier game launch or launch the
 * race widget. When game is null, a successful response does nothing. A failed or non-JSON
 * response clears the provider's pending flag and reports the error.
 */
package com.elmedor.mf.casinoraces

import com.google.gson.JsonObject
import com.elmedor.AnalyticsEvent
import com.elmedor.GameLaunchManager
import com.elmedor.RequestCallback
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfJson
import com.elmedor.mpsrv.Error

class RaceWidgetCheckCallback(
    private val game: CasinoGameInfo?,
    private val params: MutableMap<String, Any?>,
    private val raceId: String?,
    private val error: Error?
) : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is JsonObject) {
            if (game != null) {
                // A non-empty data array wins and its first element is used; an empty array falls
                // back to reading data as an object.
                val data = MfJson.getArrayByPath(result, "data").let { array ->
                    if (array.size() > 0) MfJson.asObject(MfJson.getFirstElement(array))
                    else MfJson.getObjectByPath(result, "data")
                }
                val liveT = MfJson.getArrayByPath(data, "liveT")
                val intGms = MfJson.getArrayByPath(data, "intGms")
                // Finished only when both arrays are empty; for example, one live entry and no
                // interrupted games means not finished, so the earlier launch is restored.
                val finished = (liveT.size() == 0) && (intGms.size() == 0)
                val event = AnalyticsEvent(game, "internal.races-widget.interrupted")
                // Live or interrupted games resume the previous launch; otherwise the race widget is launched
                if (!finished) {
                    MfCasinoRacesProvider.instance.racePending = false
                    GameLaunchManager.restoreLaunch(event)
                } else {
                    params["raceId"] = raceId
                    params["gType"] = game.getGameType().toString()
                    params["vType"] = game.getVariantType().toString()
                    params["ttId"] = game.getTournamentId().toString()
                    params["imageTags"] = "[\"icnSquare\",\"icnRace\", \"icnWide\"]"
                    GameLaunchManager.launchWhenLoggedIn(event, params)
                }
            }
        } else {
            // The reported error is null when the response merely wasn't a JSON object.
            val provider = MfCasinoRacesProvider.instance
            provider.racePending = false
            provider.reportRaceError(error)
        }
    }
}
