/*
 * Shows the fingerprint-activation authentication screen and routes the follow-up login steps
 * (pin, nemId, RSA) to their states, passing this state's listener along. Login and logout switch
 * straight to the lobby states. The state is built without a listener, so every state it creates
 * receives null unless `onLoginListener` is assigned afterwards.
 */
package com.elmedor.mf.appstate

import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.mpsrv.PYRLoginAction

internal class MfAppStateActivateBiometric : MfAppState() {
    override fun enterState() {
        // The screen is shown through a task scheduled on `NavigatorFacade` rather than directly
        // inside `enterState`.
        NavigatorFacade.scheduleTask2({ showActivateFragment() })
    }

    private fun showActivateFragment() {
        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_FINGERPRINT_ACTIVATE)
    }

    override fun pinPopup(starsId: String, password: String, loginAction: PYRLoginAction): Boolean {
        MfAppStateContext.getInstance().switchState(
            MfAppStatePinPopup(
                starsId,
                password,
                loginAction,
                onLoginListener
            ), false
        )
        return true
    }

    override fun nemIdPopup(url: String): Boolean {
        MfAppStateContext.getInstance().switchState(
            MfAppStateNemIdPopup(url, onLoginListener),
            false
        )
        return true
    }

    override fun rsaPopup(starsId: String, password: String): Boolean {
        MfAppStateContext.getInstance().switchState(
            MfAppStateRsaPopup(
                starsId,
                password,
                onLoginListener
            ), false
        )
        return true
    }

    /**
     * Overrides the base hook, which adds to the back stack and returns false; this one replaces
     * the current state with the logged-in lobby and returns true.
     */
    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getInstance().switchState(
            MfAppStateLobbyLoggedIn(
                isSignUp,
                onLoginListener
            ), false
        )
        return true
    }

    override fun logout(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedOut(true), false)
        return true
    }
}
