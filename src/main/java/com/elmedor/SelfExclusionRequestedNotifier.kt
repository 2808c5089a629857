package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class SelfExclusionRequestedNotifier : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    /**
     * Anything other than an MfPokerDelegate passed here throws ClassCastException at the cast.
     */
    override fun deliver(arg: Any) = notifySelfExclusionRequested(arg as MfPokerDelegate)

    fun notifySelfExclusionRequested(delegate: MfPokerDelegate) {
        delegate.onSelfExclusionRequested()
    }
}
