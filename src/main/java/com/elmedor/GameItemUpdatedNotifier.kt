package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class GameItemUpdatedNotifier(
        private val gameId: Long
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    /**
     * Throws ClassCastException when the argument is not an MfPokerDelegate.
     */
    override fun deliver(arg: Any) = notifyGameItemUpdated(arg as MfPokerDelegate)

    fun notifyGameItemUpdated(delegate: MfPokerDelegate) {
        delegate.onGameItemUpdated(gameId)
    }
}
