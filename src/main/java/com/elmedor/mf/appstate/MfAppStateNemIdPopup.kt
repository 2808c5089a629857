/*
 * Opens the authentication fragment in NemID mode, passing the credential URL in a bundle under
 * KEY_CRED_URL. From here a successful login moves to the logged-in lobby, and a login-popup
 * request returns to MfAppStateLoginPopup, both keeping the same login listener.
 */
package com.elmedor.mf.appstate

import android.os.Bundle
import com.elmedor.casinog.fragments.login.AuthenticationFragment

class MfAppStateNemIdPopup(private val credUrl: String, onLoginListener: OnLoginListener?) : MfAppState(onLoginListener) {
    internal override fun initState() {
        val bundle = Bundle()
        bundle.putString(KEY_CRED_URL, credUrl)

        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_NEM_ID, bundle)
    }

    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateLobbyLoggedIn(isSignUp, onLoginListener), false)
        return true
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateLoginPopup(onLoginListener), false)
        return true
    }

    companion object {
        /**
         * Bundle key under which initState stores the credential URL for the NemID authentication
         * fragment.
         */
        private const val KEY_CRED_URL: String = "cred_url"
    }
}
