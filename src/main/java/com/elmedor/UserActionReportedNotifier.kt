package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2

class UserActionReportedNotifier(
        private val gameId: Long,
        private val category: String,
        private val action: String,
        private val label: String,
        private val value: Long
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyUserActionReported(arg as MfPokerDelegate)

    fun notifyUserActionReported(delegate: MfPokerDelegate) {
        // category, action and label are all Strings, so reordering them here compiles yet sends
        // them to the wrong parameters.
        delegate.onUserActionReported(gameId, category, action, label, value)
    }
}
