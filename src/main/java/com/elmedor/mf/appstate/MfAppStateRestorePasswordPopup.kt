/*
 * An app state that, on entry, shows the forgotten password screen as a dialog, using the fragment
 * currently in focus as the host.
 */
package com.elmedor.mf.appstate

import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.ShowScreenAction
import com.elmedor.appupdate.MfScreenNames

class MfAppStateRestorePasswordPopup(onLoginListener: MfAppState.OnLoginListener?) : MfAppState(onLoginListener) {
    override fun enterState() {
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getFragmentInFocus2(), ShowScreenAction.buildShowScreenJsonWithMode("sn.forgot.pass", MfScreenNames.MfPresentationMode.DIALOG))
    }
}
