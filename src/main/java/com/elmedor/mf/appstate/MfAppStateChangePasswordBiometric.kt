/*
 * Every time it is entered, opens the fingerprint-activation authentication screen and passes the
 * new password in the bundle under "NEW_PASSWORD".
 */
package com.elmedor.mf.appstate

import android.os.Bundle

import com.elmedor.casinog.fragments.login.AuthenticationFragment

internal class MfAppStateChangePasswordBiometric(private val newPassword: String?) : MfAppState() {

    override fun enterState() {
        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_FINGERPRINT_ACTIVATE, Bundle().apply {
            putString("NEW_PASSWORD", newPassword)
        })
    }
}
