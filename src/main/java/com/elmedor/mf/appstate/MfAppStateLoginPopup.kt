/*
 * Handles the login screen flow. On enter it opens the authentication fragment in login mode.
 * Later callbacks move the shared context to the next step (RSA, PIN, state select, date of birth,
 * NemID, password restore, bank-id, sign-up) or to the logged-in lobby, carrying this state's
 * login listener along. The bank-id visibility read at construction decides how the bank-id and
 * sign-up requests are routed. Finishing the state counts as a cancelled login.
 */
package com.elmedor.mf.appstate

import com.google.gson.JsonObject
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.mpsrv.PYRLoginAction

/**
 * Popup that is shown when user attempts to login.
 */
class MfAppStateLoginPopup(onLoginListener: OnLoginListener?) : MfAppState(onLoginListener) {
    /**
     * Captured at construction, so bank-id and sign-up routing follow the value at the time this
     * popup was created.
     */
    private val bankIdSignUpVisible = MfRAMService.getInstance().isBankIdSignUpVisible()

    internal override fun enterState() {
        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_LOGIN)
    }

    override fun authenticateBiometric(): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateAuthenticateBiometric(onLoginListener), false)
        return true
    }

    override fun bankIdOptionPopup(): Boolean {
        // This mirrors signupPopup. When bank-id is visible, this request opens the bank-id option
        // and sign-up falls back to the base class. When it is hidden, the roles reverse.
        return if (bankIdSignUpVisible) {
            MfAppStateContext.getOrCreateInstance()
                .switchState(MfAppStateBankIdOptionPopup(onLoginListener), true)

            true
        } else {
            super.bankIdOptionPopup()
        }
    }

    override fun signupPopup(): Boolean {
        return if (bankIdSignUpVisible) {
            super.signupPopup()
        } else {
            MfAppStateContext.getOrCreateInstance()
                .switchState(MfAppStatePreSignupPopup(onLoginListener), true)

            true
        }
    }

    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateLobbyLoggedIn(isSignUp, onLoginListener), false)
        return true
    }

    override fun ramPopup(payload: JsonObject): Boolean {
        // Only a self-exclusion block payload is shown while logging in. Any other direction, or a
        // payload with no "d", returns false.
        val direction = if (payload.has("d")) payload.get("d").asString else null
        return if (direction == "sn.block-self-exclusion-login") {
            MfAppStateContext.getOrCreateInstance().switchState(MfAppStateRamPopup(payload), true)

            true
        } else {
            // Ignore
            false
        }
    }

    override fun rsaPopup(starsId: String, password: String): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateRsaPopup(starsId, password, onLoginListener), false)
        return true
    }

    override fun pinPopup(starsId: String, password: String, loginAction: PYRLoginAction): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStatePinPopup(starsId, password, loginAction, onLoginListener), false)
        return true
    }

    override fun stateSelectPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateStateSelectPopup(onLoginListener), true)
        return true
    }

    override fun dateOfBirthPopup(starsId: String?, password: String?, pinCode: String?): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateDateOfBirthPopup(starsId, password, pinCode, onLoginListener), false)
        return true
    }

    override fun nemIdPopup(url: String): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateNemIdPopup(url, onLoginListener), false)
        return true
    }

    override fun restorePasswordPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateRestorePasswordPopup(onLoginListener), true)
        return true
    }

    /**
     * The listener hears onFailed, and the cancel event is sent, after the base finish runs.
     */
    override fun finish() {
        super.finish()

        onLoginListener?.onFailed()
        MfRAMService.getInstance().emit_loginFlowCancelled()
    }

    /**
     * Switches no state; it only replaces the context's current login listener while this popup
     * stays open.
     */
    override fun preLoginPopup(onLoginListener: OnLoginListener?): Boolean {
        MfAppStateContext.getOrCreateInstance().setCurrentOnLoginListener(onLoginListener)
        return true
    }
}
