package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2
import com.elmedor.mppoker.GameManager

class GameUpdateMessageNotifier(
        private val gameId: Long,
        private val message: GameManager.Message
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameUpdateMessage(arg as MfPokerDelegate)

    fun notifyGameUpdateMessage(delegate: MfPokerDelegate) {
        // Same payload as GameShowMessageNotifier, but routed to onGameUpdateMessage instead of
        // onGameShowMessage.
        delegate.onGameUpdateMessage(gameId, message)
    }
}
