package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

/**
 * The description and show flag are captured once and passed unchanged to every delegate.
 */
class GameTableBuyInNotifier(
        private val gameId: Long,
        private val tableBuyInDesc: String,
        private val show: Boolean
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameTableBuyIn(arg as MfPokerDelegate)

    fun notifyGameTableBuyIn(delegate: MfPokerDelegate) {
        delegate.onGameTableBuyIn(gameId, tableBuyInDesc, show)
    }
}
