package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfCasinoRacesServiceDelegate {
    init {
        // Registration is posted, so no race updates arrive before the handler runs it.
        App.sHandler.post { CasinoRacesNotifier.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        CasinoRacesNotifier.INSTANCE.removeObservable(this)
    }

    open fun onEventCasinoRacesUpdated() {}
    open fun onEventLeaderBoardUpdated(updatedRaceId: String) {}
}
