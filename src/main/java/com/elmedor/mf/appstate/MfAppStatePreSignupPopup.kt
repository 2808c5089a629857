/*
 * An entry state for sign-up. It reads once, at construction, whether BankID sign-up is visible,
 * and that value then selects the path in enterState and the popup overrides. Entry runs a
 * geolocation check if that flag is on, otherwise it starts BankID sign-up, plain sign-up or a
 * state selection popup.
 */
package com.elmedor.mf.appstate

import com.elmedor.MessageBoxHelper
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfUniClientService

class MfAppStatePreSignupPopup(onLoginListener: MfAppState.OnLoginListener?) : MfAppState(onLoginListener) {
    /**
     * Read once in init, so changes to BankID visibility after this state is created are not seen
     * here.
     */
    private val bankIdSignUpVisible: Boolean

    init {
        this.bankIdSignUpVisible = MfRAMService.getInstance().isBankIdSignUpVisible()
    }

    /**
     * With account creation disabled, it shows the error dialog, finishes this state and returns
     * false; with BankID visible, it defers to the base class; otherwise it switches to the
     * sign-up state.
     */
    override fun signupPopup(): Boolean {
        if (FeatureFlag.CAN_CREATE_ACCOUNT.off()) {
            MessageBoxHelper.showCannotOpenAccountDialog()
            finish()
            return false
        } else if (this.bankIdSignUpVisible) {
            return super.signupPopup()
        } else {
            MfAppStateContext.getInstance().switchState(MfAppStateSignupPopup(this.onLoginListener), false)
            return true
        }
    }

    /**
     * Switches to the BankID option state only when BankID sign-up is visible, otherwise it
     * returns the base class result.
     */
    override fun bankIdOptionPopup(): Boolean {
        val isShown: Boolean
        if (this.bankIdSignUpVisible) {
            MfAppStateContext.getInstance().switchState(MfAppStateBankIdOptionPopup(this.onLoginListener), false)
            isShown = true
        } else {
            isShown = super.bankIdOptionPopup()
        }
        return isShown
    }

    override fun geolocationCheck(mode: Int): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateGeoLocationCheck(mode, this.onLoginListener), false)
        return true
    }

    override fun stateSelectPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateStateSelectPopup(this.onLoginListener), false)
        return true
    }

    override fun enterState() {
        if (FeatureFlag.GEO_LOCATION_CHECK.on()) {
            // Mode 2 is the value the sign-up path passes; the login path uses 1.
            geolocationCheck(2)
        } else if (this.bankIdSignUpVisible) {
            MfAppStateContext.getInstance().startBankIdSignUp()
        } else if (!FeatureFlag.UNI_CLIENT.on() || MfUniClientService.isUsRegion()) {
            MfAppStateContext.getInstance().startSignUp()
        } else {
            MfAppStateContext.getInstance().showStateSelectPopup()
        }
    }
}
