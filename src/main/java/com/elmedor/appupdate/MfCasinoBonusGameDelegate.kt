package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfCasinoBonusGameDelegate {
    init {
        // Registration is posted, so no bonus-game updates arrive until the handler runs this
        // task.
        App.sHandler.post { CasinoBonusGameObservable.addObservable(this) }
    }

    fun destroy() {
        CasinoBonusGameObservable.removeObservable(this)
    }

    open fun onEventBonusGamesUpdated() {}
}
