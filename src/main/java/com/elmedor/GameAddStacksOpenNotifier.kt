package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class GameAddStacksOpenNotifier(
        private val gameId: Long,
        private val addStacksOpen: Boolean
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    /**
     * Non-MfPokerDelegate arguments fail the cast; the captured gameId and flag never change after
     * construction.
     */
    override fun deliver(arg: Any) = notifyGameAddStacksOpen(arg as MfPokerDelegate)

    fun notifyGameAddStacksOpen(delegate: MfPokerDelegate) {
        delegate.onGameAddStacksOpen(gameId, addStacksOpen)
    }
}
