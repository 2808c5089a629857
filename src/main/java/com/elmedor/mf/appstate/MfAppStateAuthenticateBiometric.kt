/*
 * Shows the fingerprint authentication screen each time it is entered, then moves to whichever
 * state the next login event asks for, passing along this state's listener. The pin, nemId, RSA,
 * date-of-birth, login and login-popup hooks call `switchState` with false. The pre-signup, RAM
 * and restore-password hooks call it with true. The pre-login hook changes no state and only hands
 * a listener to the context.
 */
package com.elmedor.mf.appstate

import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.mpsrv.PYRLoginAction

internal class MfAppStateAuthenticateBiometric(onLoginListener: OnLoginListener?): MfAppState(onLoginListener) {

    override fun enterState() {
        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_FINGERPRINT_AUTHENTICATE)
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLoginPopup(onLoginListener), false)
        return true
    }

    /**
     * The parameter shadows the property: the listener given here goes to the context, while
     * `onLoginListener` on this state keeps its old value for the states it creates later.
     */
    override fun preLoginPopup(onLoginListener: OnLoginListener?): Boolean {
        MfAppStateContext.getInstance().setCurrentOnLoginListener(onLoginListener)
        return true
    }

    override fun pinPopup(starsId: String, password: String, loginAction: PYRLoginAction): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStatePinPopup(starsId, password, loginAction, onLoginListener), false)
        return true
    }

    override fun nemIdPopup(url: String): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateNemIdPopup(url, onLoginListener), false)
        return true
    }

    override fun rsaPopup(starsId: String, password: String): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateRsaPopup(starsId, password, onLoginListener), false)
        return true
    }

    override fun dateOfBirthPopup(starsId: String?, password: String?, pinCode: String?): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateDateOfBirthPopup(starsId, password, pinCode, onLoginListener), false)
        return true
    }

    /**
     * A sign-up request leads to the pre-sign-up state, not straight to the sign-up state.
     */
    override fun signupPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStatePreSignupPopup(onLoginListener), true)
        return true
    }

    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedIn(isSignUp, onLoginListener), false)
        return true
    }

    override fun ramPopup(payload: JsonObject): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateRamPopup(payload), true)
        return true
    }

    override fun restorePasswordPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateRestorePasswordPopup(onLoginListener), true)
        return true
    }
}
