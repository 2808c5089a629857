package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

/**
 * Carries no payload: onResponsibleGamingRequested() is called with no arguments.
 */
class ResponsibleGamingRequestedNotifier : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyResponsibleGamingRequested(arg as MfPokerDelegate)

    fun notifyResponsibleGamingRequested(delegate: MfPokerDelegate) {
        delegate.onResponsibleGamingRequested()
    }
}
