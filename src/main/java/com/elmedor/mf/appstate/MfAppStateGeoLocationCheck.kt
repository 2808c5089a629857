/*
 * Checks the device's last known location each time it is entered. When the check passes, it
 * continues according to `mode`. When it fails, it presents the geolocation overlay in the same
 * mode. In mode 1, logout requests are absorbed, and finishing reports a cancelled login flow.
 * From here, login, sign-up and biometric authentication requests switch to their states with this
 * state's listener.
 */
package com.elmedor.mf.appstate

import com.elmedor.MfLocationUtils
import com.elmedor.NavigatorFacade
import com.elmedor.SimpleResultCallback
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.GeolocationFragment
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator

internal class MfAppStateGeoLocationCheck(@param:GeolocationFragment.Mode internal val mode: Int,
                                          onLoginListener: OnLoginListener?
) : MfAppState(onLoginListener) {

    /**
     * Lets only the first callback result act on each entry; `enterState` resets the flag, so
     * re-entering allows one more.
     */
    var resultHandled: Boolean = false

    override fun authenticateBiometric(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateAuthenticateBiometric(onLoginListener), false)
        return true
    }

    override fun enterState() {
        resultHandled = false
        val context = App.getContext()
        MfLocationUtils.requestLastLocationCheckContext(context, object : SimpleResultCallback {
            override fun onSimpleResult(result: Boolean) {
                if (!resultHandled) {
                    resultHandled = true
                    if (result) {
                        // mode 1 continues the login, mode 2 the sign-up, mode 0 only closes this state
                        when (mode) {
                            1 -> MfAppStateContext.getInstance().loginPreferringTouchId(onLoginListener)
                            2 -> MfAppStateContext.getInstance().startSignUpByPreference()
                            0 -> finish()
                            else -> {
                            }
                        }
                    } else {
                        // Shown for every mode, including mode 0.
                        presentGeolocation()
                    }
                }
            }
        })
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLoginPopup(onLoginListener), false)
        return true
    }

    override fun signupPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateSignupPopup(onLoginListener), false)
        return true
    }

    override fun logout(): Boolean {
        // In mode 1, logout is reported as handled without switching state; other modes replace
        // this state with the logged-out lobby.
        if (mode != 1) {
            return super.logout()
        }
        return true
    }

    override fun finish() {
        super.finish()
        // Only mode 1 emits the cancellation, after the state has been popped.
        if (mode == 1) {
            MfRAMService.getInstance().emit_loginFlowCancelled()
        }
    }

    private fun presentGeolocation() {
        // The overlay gets the same `mode` value and appears without animation.
        NavigatorFacade.presentOverlay2(GeolocationFragment.newInstance(mode), Navigator.AnimationType.NONE, null)
    }
}
