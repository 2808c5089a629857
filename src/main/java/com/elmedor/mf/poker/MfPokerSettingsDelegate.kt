/*
 * Base for poker preference listeners: it registers with PokerPreferences from a block posted to
 * App.sHandler, removes itself in destroy, and leaves every callback empty for subclasses to
 * override.
 */
package com.elmedor.mf.poker

import com.elmedor.PokerPreferences
import com.elmedor.casinog.App
import com.elmedor.mppoker.PKRBettingButtonPosition
import com.elmedor.mppoker.PKRTimeBankTriggerOption

open class MfPokerSettingsDelegate {
    private var destroyed = false

    init {
        App.sHandler.post {
            // Checked so that a destroy call before this block runs does not re-add the observer.
            if (!destroyed) PokerPreferences.instance.addObservable(this)
        }
    }

    fun destroy() {
        destroyed = true
        PokerPreferences.instance.removeObservable(this)
    }

    open fun onEventPreferenceChanged(preferenceKey: String, newValue: Boolean) {
    }

    open fun onEventPlayMoneyLobbyChanged(value: Boolean) {
    }

    open fun onRunItTwiceChanged() {
    }

    open fun onTimeBankTriggerOptionChanged(timeBank: PKRTimeBankTriggerOption) {
    }

    open fun onBettingButtonUpdated(position: PKRBettingButtonPosition) {
    }

}
