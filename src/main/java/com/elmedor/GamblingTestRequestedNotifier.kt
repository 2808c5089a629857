package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class GamblingTestRequestedNotifier : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    /**
     * The cast fails with ClassCastException for any argument that is not an MfPokerDelegate.
     */
    override fun deliver(arg: Any) = notifyGamblingTestRequested(arg as MfPokerDelegate)

    fun notifyGamblingTestRequested(delegate: MfPokerDelegate) {
        delegate.onGamblingTestRequested()
    }
}
