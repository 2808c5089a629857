package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfCasinoBonusGameDelegate {
    init {
        // Registration is posted, so no bonus-game updates arrive until the handler runs this
        // task.
        App.sHandler.post { CasinoBonusGameObservable.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        CasinoBonusGameObservable.INSTANCE.removeObservable(this)
    }

    open fun onEventBonusGamesUpdated() {}
}
