/*
 * Subclasses get race and leaderboard updates from CasinoRacesNotifier; registration is posted to
 * App.sHandler and skipped if destroy has already run.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfCasinoRacesServiceDelegate {
    private var destroyed = false

    init {
        App.sHandler.post { if (!destroyed) CasinoRacesNotifier.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        destroyed = true
        CasinoRacesNotifier.INSTANCE.removeObservable(this)
    }

    open fun onEventCasinoRacesUpdated() {}
    open fun onEventLeaderBoardUpdated(updatedRaceId: String) {}
}
