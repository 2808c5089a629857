/*
 * Hosts the external web sign-up. It finishes the sign-up popup state on dismiss and reports
 * errors with an alert before closing. After a successful sign-up, a feature gate decides between
 * the base class's login and returning toward the login screen.
 */
package com.elmedor.casinog.fragments.login

import com.elmedor.AlertDialogs
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateSignupPopup
import com.elmedor.mpbba.api.LoadingScreenInterface
import com.elmedor.mpbba.api.components.WebSignUpFragment
import com.elmedor.mpsrv.Error

class ExternalWebSignUpFragment : WebSignUpFragment() {

    /**
     * The base class finishes this state class when the fragment is dismissed.
     */
    override fun getStateToFinishOnDismiss(): Class<MfAppStateSignupPopup> {
        return MfAppStateSignupPopup::class.java
    }

    override fun onError(error: Error) {
        val loadingScreenInterface: LoadingScreenInterface? = loadingScreenInterface
        loadingScreenInterface?.apply {
            onError(this@ExternalWebSignUpFragment, error)
        }

        AlertDialogs.showMessageBox(error.message)
        close()
    }

    override fun onPerformLogin(user: String?, password: String?) {
        // With the gate on, the base class logs in with the new credentials. With it off, the
        // fragment closes and a task is scheduled that finishes the current app state.
        if (MfFeatureGate.isEnabled("ch_create_account_login_flow")) {
            super.onPerformLogin(user, password)
        } else {
            close()
            NavigatorFacade.scheduleTask2(showLoginRunnable)
        }
    }

    companion object {
        /**
         * A single shared runnable. It finishes whichever state is current when it runs, not
         * necessarily the one current when it was scheduled.
         */
        val showLoginRunnable: Runnable = Runnable { MfAppStateContext.getOrCreateInstance().finishState() }
    }

}
