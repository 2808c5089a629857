package com.elmedor.appupdate

import com.elmedor.casinog.App

/**
 * The base Delegate class to handle Poker lobby bar methods.
 * Clients, who are interested in listening to events from this service
 * can subclass this class.
 */
open class MfPokerLobbyBarServiceDelegate {
    private var destroyed = false

    /**
     * Registration is posted to App.sHandler, so it is not active when the constructor returns.
     * destroy removes it immediately.
     */
    init {
        App.sHandler.post { if (!destroyed) LobbyBarNotifier.INSTANCE.addObservable(this) }
    }

    fun destroy() {
        destroyed = true
        LobbyBarNotifier.INSTANCE.removeObservable(this)
    }

    /**
     * Event that asks the lobby bar content to reset its scroll state.
     */
    open fun onEventLobbyResetScroll() {}
}
