package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2
import com.elmedor.mppoker.PKRSideGameStatusType
import com.elmedor.mppoker.PKRSideGameType

class SideGameUpdatedNotifier(
    private val gameId: Long,
    private val visible: Boolean,
    private val showNudge: Boolean,
    private val topText: String,
    private val bottomText: String,
    private val gameType: PKRSideGameType,
    private val gameStatus: PKRSideGameStatusType
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifySideGameUpdated(arg as MfPokerDelegate)

    fun notifySideGameUpdated(delegate: MfPokerDelegate) {
        // Argument order must match onSideGameUpdated: topText and bottomText are both Strings, so
        // swapping them still compiles but crosses the texts.
        delegate.onSideGameUpdated(gameId, visible, showNudge, topText, bottomText, gameType, gameStatus)
    }
}
