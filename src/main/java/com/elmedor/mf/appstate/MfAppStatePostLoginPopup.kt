/*
 * An app state that shows the post-login deposit screen through the action factory with no host
 * fragment. Logout switches to the logged-out lobby, and web screen requests go to the base class
 * but always report true.
 */
package com.elmedor.mf.appstate

import androidx.fragment.app.Fragment
import com.elmedor.MfActionFactory
import com.elmedor.ShowScreenAction

class MfAppStatePostLoginPopup : MfAppState() {
    override fun initState() {
        MfActionFactory.getInstance()
            .handleAction(null as Fragment?, ShowScreenAction.buildShowScreenJson("sn.deposit-postlogin"))
    }

    override fun logout(): Boolean {
        MfAppStateContext.getInstance().switchState(MfAppStateLobbyLoggedOut(true), false)
        return true
    }

    override fun webScreenPopup(screenId: String): Boolean {
        super.webScreenPopup(screenId)
        return true
    }
}
