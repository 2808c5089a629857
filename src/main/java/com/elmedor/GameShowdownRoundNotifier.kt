package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class GameShowdownRoundNotifier(
        private val gameId: Long,
        private val showdownRound: Boolean
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    /**
     * Any argument that is not an MfPokerDelegate makes the cast throw ClassCastException.
     */
    override fun deliver(arg: Any) = notifyGameShowdownRound(arg as MfPokerDelegate)

    fun notifyGameShowdownRound(delegate: MfPokerDelegate) {
        delegate.onGameShowdownRound(gameId, showdownRound)
    }
}
