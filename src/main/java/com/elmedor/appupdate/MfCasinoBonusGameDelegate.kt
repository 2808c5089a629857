/*
 * Lets subclasses receive bonus-game list updates from CasinoBonusGameObservable; they join
 * through a task posted on App.sHandler and leave through destroy.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

open class MfCasinoBonusGameDelegate {
    private var destroyed = false

    init {
        App.sHandler.post { if (!destroyed) CasinoBonusGameObservable.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        destroyed = true
        CasinoBonusGameObservable.INSTANCE.removeObservable(this)
    }

    open fun onEventBonusGamesUpdated() {}
}
