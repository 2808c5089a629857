package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class RingGamesLobbyAvailabilityNotifier : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    /**
     * Each delegate arrives here as Any; a value that is not an MfPokerDelegate fails the cast.
     */
    override fun deliver(arg: Any) = notifyRingGamesLobbyAvailability(arg as MfPokerDelegate)

    fun notifyRingGamesLobbyAvailability(delegate: MfPokerDelegate) {
        delegate.onRingGamesLobbyAvailability()
    }
}
