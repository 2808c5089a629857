/*
 * When games are ready, joins the captured race with its raceId, then destroys and clears the
 * provider's shared pending listener.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.EventListener
import com.elmedor.mf.casinoraces.models.MfCasinoRace

class GamesReadyListener(
    private val race: MfCasinoRace,
    private val raceId: String?
) : EventListener() {
    override fun onEventGamesReady() {
        MfCasinoRacesProvider.joinRace(race, raceId)
        MfCasinoRacesProvider.pendingListener?.destroy()
        MfCasinoRacesProvider.pendingListener = null
    }
}
