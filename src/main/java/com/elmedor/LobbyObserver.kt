package com.elmedor

/**
 * Observer of a deep-link router: told when a new URL fragment is queued for the lobby.
 */
interface LobbyObserver {
    fun newUrlFragment() {}
}
