/*
 * Decides whether a web screen popup is shown. It is available only when the app state context
 * marks the request as user-initiated. For "sn.whatsnew" it shows once an update popup has already
 * been shown; otherwise appState.webScreenPopup decides.
 */
package com.elmedor

import com.elmedor.mf.appstate.MfAppState
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateUpdatePopup

class WebPopupCondition(private val screenId: String) : AppStateCondition() {
    override fun isAvailable(appState: MfAppState?): Boolean =
        MfAppStateContext.getInstance().requestedByUser

    override fun shouldShow(appState: MfAppState): Boolean =
        if (screenId == "sn.whatsnew" && MfAppStateContext.getInstance().hasShownState(MfAppStateUpdatePopup::class.java)) {
            true
        } else {
            appState.webScreenPopup(screenId)
        }
}
