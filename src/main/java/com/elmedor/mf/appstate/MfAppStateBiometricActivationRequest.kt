package com.elmedor.mf.appstate

import com.elmedor.LobbyActionRouter

internal class MfAppStateBiometricActivationRequest : MfAppState() {
    override fun enterState() {
        showActivationRequest()
    }

    fun showActivationRequest() {
        // Runs through the action router without a fragment, and again on every entry.
        LobbyActionRouter.getInstance().performActionWithoutFragment("sn.fingerprint.activation")
    }

    override fun logout(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedOut(true), false)
        return true
    }
}
