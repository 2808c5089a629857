/*
 * Shows the authentication screen in date-of-birth mode, passing the credentials it was built
 * with. Login then leads to the logged-in lobby, and a login-popup request leads back to the login
 * popup. Finishing this state pops it and reports to `MfRAMService` that the login flow was
 * cancelled.
 */
package com.elmedor.mf.appstate

import android.os.Bundle

import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.appupdate.MfRAMService

internal class MfAppStateDateOfBirthPopup(
    private val starsId: String?,
    private val password: String?,
    private val pinCode: String?,
    onLoginListener: OnLoginListener?
) : MfAppState(onLoginListener) {
    /**
     * Presented from `initState`, so coming back to the same instance does not show the screen a
     * second time.
     */
    override fun initState() {
        AuthenticationFragment.showAuthenticationFragment(
            AuthenticationFragment.AuthenticationMode.MODE_DATE_OF_BIRTH,
            Bundle().apply {
                // Any of the three values may be null; `Bundle.putString` stores the null under
                // the key.
                putString("starsId", starsId)
                putString("password", password)
                putString("pin", pinCode)
            }
        )
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(
            MfAppStateLoginPopup(
                onLoginListener
            ), false
        )
        return true
    }

    /**
     * A repeated date-of-birth request while this state is active (the app hears the engine's
     * request in more than one listener) is reported as handled and presents nothing new.
     */
    override fun dateOfBirthPopup(starsId: String?, password: String?, pinCode: String?): Boolean {
        return true
    }

    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getInstance().switchState(
            MfAppStateLobbyLoggedIn(
                isSignUp,
                onLoginListener
            ), false
        )
        return true
    }

    /**
     * The state is popped before the cancellation is emitted.
     */
    override fun finish() {
        super.finish()
        MfRAMService.getInstance().emit_loginFlowCancelled()
    }
}
