package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class PoolBlockStateUpdatedNotifier : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    /**
     * Throws ClassCastException if the observable hands over anything that is not an
     * MfPokerDelegate.
     */
    override fun deliver(arg: Any) = notifyPoolBlockStateUpdated(arg as MfPokerDelegate)

    fun notifyPoolBlockStateUpdated(delegate: MfPokerDelegate) {
        delegate.onPoolBlockStateUpdated()
    }
}
