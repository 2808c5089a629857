package com.elmedor

import com.google.gson.JsonObject
import com.elmedor.appupdate.MfLobbyService

/**
 * Receives MfLobbyService's notifications (the callbacks in appupdate). It registers itself when
 * created and stays until destroy(); each callback does nothing unless overridden.
 */
abstract class LobbyReloadListener {
    init {
        MfLobbyService.getInstance().addListener(this)
    }

    open fun onLobbyReload(identical: Boolean) {}

    open fun onLegalDocUpdated() {}

    open fun onAuxStateUpdated() {}

    open fun onLobbyShowAll(json: JsonObject) {}

    open fun onLobbyTabChanged() {}

    open fun onNpsInactivity() {}

    open fun onBecauseYouPlayedUpdated() {}

    fun destroy() {
        MfLobbyService.getInstance().removeListener(this)
    }
}
