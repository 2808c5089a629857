/*
 * Shows a sign-up screen as a dialog when the state is entered, and hands control to the logged-in
 * lobby state on login. Entering first asks MfRAMService whether an account can be created, then
 * picks one of three sign-up fragments. It uses an external web sign-up when the partner profile
 * has an account lock, the fragment R2DFlow.signUp supplies when sign-up is enabled in R2dConfig,
 * and SignUpFragment otherwise. Every choice goes through presentAsDialog, which builds a single
 * dialog request and decides how it is parented.
 */
package com.elmedor.mf.appstate

import androidx.fragment.app.Fragment
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.NavigatorFacade
import com.elmedor.R2DFlow
import com.elmedor.R2dConfig
import com.elmedor.casinog.activities.AdaptiveDialogActivity
import com.elmedor.casinog.fragments.SignUpFragment
import com.elmedor.casinog.fragments.login.AuthenticationFragment
import com.elmedor.casinog.fragments.login.ExternalWebSignUpFragment
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType

class MfAppStateSignupPopup(onLoginListener: OnLoginListener?) :
    MfAppState(onLoginListener) {

    /**
     * Builds a fade-in/out dialog request hosted by AdaptiveDialogActivity. On tablets the request
     * is handed to scheduleTask2 as a function, so the parent tag is read from the current
     * fragment when that function runs rather than now. On other devices it is presented at once,
     * and its parent is the last authentication fragment only when R2dConfig sign-up is disabled.
     */
    private fun presentAsDialog(fragment: Fragment) {
        //add frag on top of last auth frag
        val request = Navigator.PresentationRequest(
            ScreenType.DIALOG,
            fragment,
            Navigator.AnimationType.FADE_IN_OUT,
            null,
            AdaptiveDialogActivity::class.java
        )
        fun presentWithParentTag() {
            NavigatorFacade.getCurrentFragment().also { request.parentFragmentTag = it?.tag }
            NavigatorFacade.present3(request)
        }
        if (DisplayUtils.isTablet) {
            NavigatorFacade.scheduleTask2(::presentWithParentTag)
        } else {
            if (!R2dConfig.INSTANCE.isSignUpEnabled()) {
                request.parentFragmentTag = AuthenticationFragment.lastAuthenticationFragmentTag
            }
            NavigatorFacade.present3(request)
        }
    }

    override fun enterState() {
        MfRAMService.getInstance().requestCanCreateAccount()

        if (LicenseProfile.partner.hasAccountLock()) {
            presentAsDialog(ExternalWebSignUpFragment().init())
            return
        } else if (R2dConfig.INSTANCE.isSignUpEnabled()) {
            // The callback may yield null, and in that case nothing is presented.
            R2DFlow.signUp { fragment: Fragment? ->
                if (fragment != null) {
                    presentAsDialog(fragment)
                }
            }
            return
        }
        presentAsDialog(SignUpFragment.newInstance())
    }

    /**
     * Replaces this state with MfAppStateLobbyLoggedIn, passing on the sign-up flag and the same
     * listener, and always returns true.
     */
    override fun login(isSignUp: Boolean): Boolean {
        MfAppStateContext.getOrCreateInstance()
            .switchState(
                MfAppStateLobbyLoggedIn(
                    isSignUp,
                    onLoginListener
                ), false
            )
        return true
    }
}
