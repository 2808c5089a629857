/*
 * Takes the request parameter map from an earlier step, adds the lobby's shared request parameters
 * to it in place, and fetches the races as a game info array. The reply goes to RaceArrayCallback,
 * which stores it as the user's races. On an error or a non-map result nothing is requested.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.GameLaunchManager
import com.elmedor.RequestCallback
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.mpsrv.Error

class RaceQueryCallback : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val params = result as MutableMap<String, Any?>
            params.putAll(MfLobbyServiceExt.requestParams)
            // The query asks for four race statuses (completed, started, registration closed,
            // registration open), each capped at 100 entries and each with the same three image
            // tags.
            GameLaunchManager.fetchGameInfoArray(
                params,
                "{\"raceQuery\":[" +
                        "{\"status\":\"COMPLETED\"," +
                        "\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"]," +
                        "\"size\":100}," +
                        "{\"status\":\"STARTED\"," +
                        "\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"]," +
                        "\"size\":100}," +
                        "{\"status\":\"REGCLOSED\"," +
                        "\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"]," +
                        "\"size\":100}," +
                        "{\"status\":\"REGOPEN\"," +
                        "\"imageTags\":[\"icnSquare\",\"icnRace\", \"icnWide\"]," +
                        "\"size\":100}]}",
                RaceArrayCallback()
            )
        }
    }
}
