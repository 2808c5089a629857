package com.elmedor

import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.Observable2
import com.elmedor.mppoker.Error

/**
 * The same error instance is passed to every delegate this notification reaches.
 */
class WizardErrorNotifier(
        private val error: Error
) : Observable2.Notification2<MfPokerDelegate>(PokerLobbyManager.delegates) {
    override fun deliver(arg: Any) = notifyWizardError(arg as MfPokerDelegate)

    fun notifyWizardError(delegate: MfPokerDelegate) {
        delegate.onWizardError(error)
    }
}
