/*
 * Registers itself with DeepLinkHub as a LobbyObserver through a task posted on App.sHandler, and
 * destroy() unregisters it; subclasses override the open hooks.
 */
package com.elmedor.mf.deeplinks.amelco

import com.elmedor.LobbyObserver
import com.elmedor.DeepLinkHub
import com.elmedor.casinog.App

open class MfSportsLobbyServiceDelegate : LobbyObserver {
    private var destroyed = false

    init {
        // Because registration is deferred, a destroy() that runs before this task makes it skip
        // the add.
        App.sHandler.post {
            if (!destroyed) DeepLinkHub.addObservable(this)
        }
    }

    fun destroy() {
        destroyed = true
        DeepLinkHub.removeObservable(this)
    }

    open fun newBetSlip() = Unit

    override fun newUrlFragment() = super.newUrlFragment()
}
