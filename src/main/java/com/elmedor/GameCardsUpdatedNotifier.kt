package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2
import com.elmedor.mppoker.VectorGameManagerCard

class GameCardsUpdatedNotifier(
        private val gameId: Long,
        private val cardNum: Byte,
        private val cards: VectorGameManagerCard
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyGameCardsUpdated(arg as MfPokerDelegate)

    fun notifyGameCardsUpdated(delegate: MfPokerDelegate) {
        // cards is the reference captured at construction; every delegate receives that same
        // object.
        delegate.onGameCardsUpdated(gameId, cardNum, cards)
    }
}
