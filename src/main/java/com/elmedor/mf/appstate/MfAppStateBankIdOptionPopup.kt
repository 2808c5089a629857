/*
 * On entry, asks `MfRAMService` whether an account can be created, then presents the bank-id
 * sign-up fragment as a fading dialog. The dialog is attached under the most recent authentication
 * fragment. From there, sign-up and login requests switch to their popup states and keep this
 * state's listener.
 */
package com.elmedor.mf.appstate

import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.BankIdSignUpFragment
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType

class MfAppStateBankIdOptionPopup(onLoginListener: OnLoginListener?): MfAppState(onLoginListener) {

    override fun enterState() {
        MfRAMService.getInstance().requestCanCreateAccount()
        val fragment = BankIdSignUpFragment.newInstance()
        val presentationRequest = Navigator.PresentationRequest(ScreenType.DIALOG, fragment, Navigator.AnimationType.FADE_IN_OUT)
        // The dialog's parent is the last authentication fragment's tag, read at the moment of
        // entry.
        val authFragmentTag = AuthenticationFragment.lastAuthenticationFragmentTag
        presentationRequest.parentFragmentTag = authFragmentTag
        NavigatorFacade.present3(presentationRequest)
    }

    override fun signupPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateSignupPopup(onLoginListener), false)
        return true
    }

    override fun loginPopup(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLoginPopup(onLoginListener), false)
        return true
    }
}
