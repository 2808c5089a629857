package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

/**
 * Carries only the game id; onGameOptionalThemesUpdated receives no theme data.
 */
class GameOptionalThemesUpdatedNotifier(
        private val gameId: Long
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameOptionalThemesUpdated(arg as MfPokerDelegate)

    fun notifyGameOptionalThemesUpdated(delegate: MfPokerDelegate) {
        delegate.onGameOptionalThemesUpdated(gameId)
    }
}
