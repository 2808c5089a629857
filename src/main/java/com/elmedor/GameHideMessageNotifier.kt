package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class GameHideMessageNotifier(
        private val gameId: Long,
        private val messageId: Long
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameHideMessage(arg as MfPokerDelegate)

    fun notifyGameHideMessage(delegate: MfPokerDelegate) {
        // gameId and messageId are both Long; passing them in the wrong order would still compile.
        delegate.onGameHideMessage(gameId, messageId)
    }
}
