/*
 * Shows the sn.update screen through the action factory when the state starts, and answers true to
 * any further update-request popup call.
 */
package com.elmedor.mf.appstate

import com.elmedor.MfActionFactory
import com.elmedor.ShowScreenAction

class MfAppStateUpdatePopup(onLoginListener: OnLoginListener? = null) : MfAppState(onLoginListener) {
    override fun initState() {
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.update"))
    }

    override fun updateRequestPopup() = true
}
