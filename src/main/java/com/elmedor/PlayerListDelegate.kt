package com.elmedor

import com.elmedor.mppoker.Error

/**
 * Receives one tournament's events from TournamentManager. It registers itself for the tournament
 * when created and stays until destroy(); each callback does nothing unless overridden.
 */
abstract class PlayerListDelegate(private val tournamentId: String) {
    init {
        TournamentManager.addListener(tournamentId, this)
    }

    fun destroy() {
        TournamentManager.removeListener(tournamentId, this)
    }

    open fun onTournamentChanged() {}

    open fun onInfoUpdated() {}

    open fun onStructureInfoUpdated() {}

    open fun onPlayerInfoUpdated() {}

    open fun onPlayerListUpdated() {}

    open fun onBuyInInfoUpdated(requestId: Long) {}

    open fun onBuyInInfoError(error: Error) {}

    open fun onRegisteredIn(requestId: Long) {}

    open fun onRegisterInError(error: Error) {}

    open fun onUnregistered(requestId: Long) {}

    open fun onUnregisterError(error: Error) {}

    open fun onSitAtTable(tableId: Long) {}

    open fun onSitAtTableError(error: Error) {}
}
