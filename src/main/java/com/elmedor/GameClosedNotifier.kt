package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

/**
 * Carries only the closed game's id; every delegate receives the same value.
 */
class GameClosedNotifier(
        private val gameId: Long
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameClosed(arg as MfPokerDelegate)

    fun notifyGameClosed(delegate: MfPokerDelegate) {
        delegate.onGameClosed(gameId)
    }
}
