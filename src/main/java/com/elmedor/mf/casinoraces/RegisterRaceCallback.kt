/*
 * Handles the race details reply that follows a registration request. On success it logs the race
 * name and refreshes the user's races, then launches the race game if the captured race is
 * running; otherwise it clears the pending flag. Any error or non-race result clears the pending
 * flag and reports the error.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.RequestCallback
import com.elmedor.mf.casinoraces.models.MfCasinoRace
import com.elmedor.mpsrv.Error

class RegisterRaceCallback(
    private val race: MfCasinoRace,
    private val raceId: String?
) : RequestCallback {
    override fun callback(key: Any?, result: Any?, error: Error?) {
        if (error == null && result is MfCasinoRace) {
            val provider = MfCasinoRacesProvider.instance
            provider.logStomp("Registered for race: ${result.name}")
            provider.fetchUserRaces()
            if (race.isRunning) {
                provider.launchRaceGame(race, raceId)
            } else {
                provider.racePending = false
            }
        } else {
            val provider = MfCasinoRacesProvider.instance
            provider.racePending = false
            provider.reportRaceError(error)
        }
    }
}
