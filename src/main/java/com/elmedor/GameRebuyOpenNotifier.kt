package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

/**
 * The rebuy flag is captured once; every delegate sees the same gameId and value.
 */
class GameRebuyOpenNotifier(
        private val gameId: Long,
        private val rebuyOpen: Boolean
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameRebuyOpen(arg as MfPokerDelegate)

    fun notifyGameRebuyOpen(delegate: MfPokerDelegate) {
        delegate.onGameRebuyOpen(gameId, rebuyOpen)
    }
}
