/*
 * Runs the lobby while no user is logged in. Init does nothing but clear the context's lock when
 * the migration prompt is showing or the context is locked. Otherwise, when arriving from a
 * logout, it dismisses the last authentication fragment and returns to the lobby. On other entries
 * it may start a geolocation check under feature flags. Entering the state may show the consent
 * banner. Every other request swaps the context's current state for a popup state or, on login,
 * for MfAppStateLobbyLoggedIn, which receives this state's login listener.
 */
package com.elmedor.mf.appstate

import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MigrationPrompt
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.mpbba.api.Navigator

/**
 * State belonged to logged out mode
 */
class MfAppStateLobbyLoggedOut(private val fromLoggedIn: Boolean = false) : MfAppState() {

    internal override fun initState() {
        val context = MfAppStateContext.getOrCreateInstance()

        // A locked context skips a single init and is unlocked, so the next init runs normally.
        if (!MigrationPrompt.isShowing() && !context.isStateLocked) {
            if (fromLoggedIn) {
                val tag = AuthenticationFragment.lastAuthenticationFragmentTag

                // With a tag present, the return to the lobby waits for the dismissal to complete
                // and then 300 ms more. With no tag it returns at once.
                if (tag != null) {
                    NavigatorFacade.dismissTag(
                        tag,
                        Navigator.AnimationType.SYMMETRIC,
                        object : Navigator.OnCompletedListener {
                            override fun onCompleted(actionResult: Navigator.ActionResult) {
                                App.sHandler.postDelayed({ context.returnToLobby() }, 300)
                            }
                        }
                    )
                } else {
                    context.returnToLobby()
                }
            } else if (FeatureFlag.GEO_LOCATION_CHECK.on() &&
                MfFeatureGate.isFlagEnabled("countries.verify_on_lobby") ||
                (FeatureFlag.CANADA_FIX.on() && FeatureFlag.CANADA_LOCATION_RULE.on())
            ) {
                // Mode 0 is passed straight into MfAppStateGeoLocationCheck.
                geolocationCheck(0)
            }
        } else {
            context.isStateLocked = false
        }
    }

    internal override fun enterState() {
        // The banner check runs on every enterState call, separately from the init logic above.
        if (MfLobbyService.getInstance().shouldShowOneTrustBanner()) {
            MfAppStateContext.getOrCreateInstance().showOneTrustBanner()
        }
    }

    override fun updateRequestPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateUpdatePopup(), true)
        return true
    }

    override fun signupPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStatePreSignupPopup(onLoginListener), true)
        return true
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStatePreLoginPopup(onLoginListener), true)
        return true
    }

    /**
     * Unlike loginPopup, this uses the listener passed in, not the one held by this state.
     */
    override fun preLoginPopup(onLoginListener: OnLoginListener?): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStatePreLoginPopup(onLoginListener), true)
        return true
    }

    override fun preSignupPopup(onLoginListener: OnLoginListener?): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStatePreSignupPopup(onLoginListener), true)
        return true
    }

    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateLobbyLoggedIn(isSignUp, onLoginListener), false)
        return true
    }

    override fun webScreenPopup(screenId: String): Boolean {
        MfAppStateContext.getOrCreateInstance().switchState(MfAppStateWebPopup(screenId), true)
        return true
    }

    override fun nemIdPopup(url: String): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateNemIdPopup(url, onLoginListener), true)
        return true
    }

    override fun authenticateBiometric(): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateAuthenticateBiometric(onLoginListener), false)
        return true
    }

    override fun geolocationCheck(mode: Int): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(MfAppStateGeoLocationCheck(mode, onLoginListener), true)
        return true
    }
}
