package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

/**
 * gameId and actionRequired are fixed at construction, so every delegate receives identical
 * values.
 */
class GameActionRequiredNotifier(
        private val gameId: Long,
        private val actionRequired: Boolean
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameActionRequired(arg as MfPokerDelegate)

    fun notifyGameActionRequired(delegate: MfPokerDelegate) {
        delegate.onGameActionRequired(gameId, actionRequired)
    }
}
