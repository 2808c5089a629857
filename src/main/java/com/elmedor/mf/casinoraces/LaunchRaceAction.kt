/*
 * Deferred action that launches the captured race and raceId through the provider singleton.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.mf.casinoraces.models.MfCasinoRace

class LaunchRaceAction(
    private val race: MfCasinoRace,
    private val raceId: String?
) : () -> Unit {
    override fun invoke() {
        MfCasinoRacesProvider.instance.launchRace(race, raceId)
    }
}
