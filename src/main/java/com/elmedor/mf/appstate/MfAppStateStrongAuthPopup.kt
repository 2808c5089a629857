/*
 * Presents StrongAuthFragment with the given questions as a regular fade-in/out dialog over the
 * fragment in focus, and moves to MfAppStateLobbyLoggedIn when login is reported.
 */
package com.elmedor.mf.appstate

import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.StrongAuthFragment
import com.elmedor.mpbba.api.Navigator

class MfAppStateStrongAuthPopup(private val questions: ArrayList<*>, onLoginListener: OnLoginListener?) : MfAppState(onLoginListener) {
    override fun initState() {
        NavigatorFacade.presentRegularDialog(StrongAuthFragment.newInstance(questions as ArrayList<String>), NavigatorFacade.getFragmentInFocus2(), Navigator.AnimationType.FADE_IN_OUT, null)
    }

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


    /**
     * Returns true without using any of its arguments, so nothing is presented again here.
     */
    override fun strongAuthPopup(starsId: String, password: String, pinCode: String?, questions: ArrayList<String>): Boolean {
        return true
    }
}
