package com.elmedor.appupdate

/**
 * Lobby screens report here when their view is created. Nothing in the app subscribes to it.
 */
object LobbyEvents {
    @JvmStatic
    fun onLobbyViewCreated() {
    }
}
