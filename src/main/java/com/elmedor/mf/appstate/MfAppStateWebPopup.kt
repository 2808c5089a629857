/*
 * Shows the web screen named by screenId through the action factory, and posts a sound effect to
 * the app handler with a delay of 625 ms.
 */
package com.elmedor.mf.appstate

import com.elmedor.MfActionFactory
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.App

class MfAppStateWebPopup(private val screenId: String) : MfAppState(null) {
    override fun initState() {
        App.sHandler.postDelayed(::playPopupSound, 625)
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson(screenId))
    }

    override fun postLoginPopup() = true

    /**
     * A pre-login popup not requested by the user replaces this state with
     * MfAppStatePreLoginPopup. One requested by the user falls through to the base behaviour.
     */
    override fun preLoginPopup(onLoginListener: OnLoginListener?): Boolean {
        if (!MfAppStateContext.getOrCreateInstance().requestedByUser) {
            MfAppStateContext.getOrCreateInstance()
                .switchState(
                    MfAppStatePreLoginPopup(
                        onLoginListener
                    ), false
                )
            return true
        }
        return super.preLoginPopup(onLoginListener)
    }

    /**
     * Runs the base handling but reports true whatever the base returned.
     */
    override fun webScreenPopup(screenId: String): Boolean {
        super.webScreenPopup(screenId)
        return true
    }

    companion object {
        private fun playPopupSound() {
            App.getInstance().playSoundFx(2)
        }
    }
}
