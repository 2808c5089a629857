package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2
import com.elmedor.mppoker.GameManager

class GameShowMessageNotifier(
        private val gameId: Long,
        private val message: GameManager.Message
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameShowMessage(arg as MfPokerDelegate)

    fun notifyGameShowMessage(delegate: MfPokerDelegate) {
        // Takes the same arguments as GameUpdateMessageNotifier; only the delegate callback
        // differs, so the two must not be swapped.
        delegate.onGameShowMessage(gameId, message)
    }
}
