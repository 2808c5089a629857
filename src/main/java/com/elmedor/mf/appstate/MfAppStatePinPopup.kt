/*
 * An app state for the PIN step of login. initState opens the authentication fragment in PIN mode,
 * with the stars ID, password and login action in a Bundle. The overrides pass control to the date
 * of birth, login or logged-in lobby state, and each carries the same login listener. finish also
 * reports that the login flow was cancelled.
 */
package com.elmedor.mf.appstate

import android.os.Bundle
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.PYRLoginAction

class MfAppStatePinPopup(
    private val starsId: String,
    private val password: String,
    private val loginAction: PYRLoginAction,
    onLoginListener: MfAppState.OnLoginListener?
) : MfAppState(onLoginListener) {
    override fun initState() {
        val data = Bundle()
        data.putString("starsId", this.starsId)
        data.putString("password", this.password)
        // A Bundle can't hold the PYRLoginAction object, so its SWIG integer value is stored
        // instead.
        data.putInt("loginActionSwig", this.loginAction.swigValue())
        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_PIN, data)
    }

    /**
     * Carries the credentials and PIN from the caller into the date of birth state.
     */
    override fun dateOfBirthPopup(starsId: String?, password: String?, pinCode: String?): Boolean {
        MfAppStateContext.getInstance()
            .switchState(MfAppStateDateOfBirthPopup(starsId, password, pinCode, this.onLoginListener), false)
        return true
    }

    /**
     * The base finish runs first, and only then is the cancellation event emitted.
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
