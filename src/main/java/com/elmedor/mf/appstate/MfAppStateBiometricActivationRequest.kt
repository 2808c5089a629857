package com.elmedor.mf.appstate

import com.elmedor.MfActionFactory
import com.elmedor.appupdate.MfLobbyServiceExt

internal class MfAppStateBiometricActivationRequest : MfAppState() {
    override fun enterState() {
        showActivationRequest()
    }

    fun showActivationRequest() {
        // The prompt is the lobby config's web pop-up, whose dismissal finishes this state; with no
        // page for it nothing opens, and the state ends here.
        if (MfLobbyServiceExt.getWebPopupUri("sn.fingerprint.activation").isEmpty()) {
            finish()
            return
        }
        // Runs through the action router without a fragment, and again on every entry.
        MfActionFactory.getInstance().performActionWithoutFragment("sn.fingerprint.activation")
    }

    override fun logout(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedOut(true), false)
        return true
    }
}
