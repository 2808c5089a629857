package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

/**
 * Records one add-on state change; each delegate gets the same gameId and flag.
 */
class GameAddOnOpenNotifier(
        private val gameId: Long,
        private val addOnOpen: Boolean
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameAddOnOpen(arg as MfPokerDelegate)

    fun notifyGameAddOnOpen(delegate: MfPokerDelegate) {
        delegate.onGameAddOnOpen(gameId, addOnOpen)
    }
}
