/*
 * An entry state for login that chooses its first step when it is entered. It shows the OneTrust
 * banner path first if needed, otherwise it runs a geolocation check, otherwise it starts login
 * preferring Touch ID. Later requests go to the login, geolocation or biometric states, and the
 * current login listener is carried forward. finish also emits a login flow cancelled event.
 */
package com.elmedor.mf.appstate

import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService

class MfAppStatePreLoginPopup(onLoginListener: MfAppState.OnLoginListener?) : MfAppState(onLoginListener) {
    /**
     * The banner check comes first, so with both the banner and the geolocation flag on, only the
     * lobby is started here.
     */
    override fun enterState() {
        if (MfLobbyService.getInstance().shouldShowOneTrustBanner()) {
            // The lobby is started from a scheduled navigator task rather than directly inside
            // enterState.
            NavigatorFacade.scheduleTask2 { openLobby() }
        } else if (FeatureFlag.GEO_LOCATION_CHECK.on()) {
            // Mode 1 is the value this login path passes; the sign-up path passes 2.
            geolocationCheck(1)
        } else {
            MfAppStateContext.getInstance().loginPreferringTouchId(this.onLoginListener)
        }
    }

    private fun openLobby() {
        MfAppStateContext.getInstance().startLobby()
    }

    override fun preLoginPopup(onLoginListener: MfAppState.OnLoginListener?): Boolean {
        MfAppStateContext.getInstance().setCurrentOnLoginListener(onLoginListener)
        // The new listener is stored even when an authentication fragment is already on screen,
        // and in that case no second fragment is shown.
        if (NavigatorFacade.isTagInScreens(AuthenticationFragment.lastAuthenticationFragmentTag)) {
            return true
        }
        AuthenticationFragment.showAuthenticationFragment(AuthenticationFragment.AuthenticationMode.MODE_LOGIN)
        return true
    }

    /**
     * Logout is accepted and reported handled, but it does nothing in this state.
     */
    override fun logout(): Boolean {
        return true
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLoginPopup(this.onLoginListener), false)
        return true
    }

    override fun geolocationCheck(mode: Int): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateGeoLocationCheck(mode, this.onLoginListener), false)
        return true
    }

    override fun authenticateBiometric(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateAuthenticateBiometric(this.onLoginListener), false)
        return true
    }

    override fun finish() {
        super.finish()
        MfRAMService.getInstance().emit_loginFlowCancelled()
    }
}
