/*
 * An app state for the RSA step of login. initState opens the authentication fragment in RSA mode
 * with the stars ID and password in a Bundle. The overrides pass control to the date of birth,
 * login or logged-in lobby state, and each carries the same login listener. finish also emits a
 * login flow cancelled event.
 */
package com.elmedor.mf.appstate

import android.os.Bundle
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.appupdate.MfRAMService

class MfAppStateRsaPopup(
    private val starsId: String,
    private val password: String,
    onLoginListener: MfAppState.OnLoginListener?
) : MfAppState(onLoginListener) {
    override fun initState() {
        val data = Bundle()
        data.putString("starsId", this.starsId)
        data.putString("password", this.password)
        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_RSA, data)
    }

    /**
     * The PIN code comes from the caller, because this state holds only the stars ID and password.
     */
    override fun dateOfBirthPopup(starsId: String?, password: String?, pinCode: String?): Boolean {
        MfAppStateContext.getInstance()
            .switchState(MfAppStateDateOfBirthPopup(starsId, password, pinCode, this.onLoginListener), false)
        return true
    }

    /**
     * Base finish runs before the cancellation event, the same order as in the PIN state.
     */
    override fun finish() {
        super.finish()
        MfRAMService.getInstance().emit_loginFlowCancelled()
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLoginPopup(this.onLoginListener), false)
        return true
    }

    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedIn(isSignUp, this.onLoginListener), false)
        return true
    }
}
