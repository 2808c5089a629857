package com.elmedor.mf.appstate

import com.elmedor.Navigator2

internal class MfAppStateBiometricActivationRequest : MfAppState() {
    override fun enterState() {
        showActivationRequest()
    }

    fun showActivationRequest() {
        // Runs through the action router without a fragment, and again on every entry.
        Navigator2.getInstance().performActionWithoutFragment("sn.fingerprint.activation")
    }

    override fun logout(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedOut(true), false)
        return true
    }
}
