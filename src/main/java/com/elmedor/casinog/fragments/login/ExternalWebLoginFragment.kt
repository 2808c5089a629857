/*
 * Hosts the external web login and ties it to the login popup app state. Creating an instance
 * advances the service's login request id. Destroying it finishes the popup state unless the login
 * succeeded. An error shows an alert and closes the surrounding authentication fragment.
 */
package com.elmedor.casinog.fragments.login

import com.elmedor.AlertDialogs
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateLoginPopup
import com.elmedor.mpbba.api.LoadingScreenInterface
import com.elmedor.mpbba.api.components.WebLoginFragment
import com.elmedor.mpsrv.Error

class ExternalWebLoginFragment : WebLoginFragment() {

    init {
        // Runs on every construction, including re-creation by the system through the no-argument
        // constructor.
        MfRAMService.getInstance().incrementLoginRequestId()
    }

    override fun onDestroy() {
        // The state is finished before super.onDestroy runs.
        if (!MfRAMService.getInstance().isLoggedIn) {
            MfAppStateContext.getOrCreateInstance().finishState2(MfAppStateLoginPopup::class.java)
        }

        super.onDestroy()
    }

    override fun onError(error: Error) {
        val loadingScreenListener: LoadingScreenInterface? = loadingScreenInterface
        loadingScreenListener?.apply {
            // The loading-screen listener, if one is set, hears of the error before the alert
            // appears.
            onError(this@ExternalWebLoginFragment, error)
        }

        AlertDialogs.showMessageBox(error.message)
        closeParentAuthentication()
    }

    private fun closeParentAuthentication() {
        var fragment = parentFragment
        // Nothing is closed when the parent is any other kind of fragment or there is no parent.
        if (fragment is AuthenticationFragment) {
            (fragment as AuthenticationFragment).closeAuthenticationFragment()
        }
    }
}
