/*
 * Opens the native province-selection dialog on entering, and decides what happens when sign-up is
 * then requested. signupPopup always returns true. If the CAN_CREATE_ACCOUNT flag is off, it shows
 * a cannot-open-account message and then calls finish; otherwise it switches to
 * MfAppStateSignupPopup. While MfUniClientService reports a switch in progress, the same choice is
 * put off until the next lobby reload.
 */
package com.elmedor.mf.appstate

import com.elmedor.LobbyReloadListener
import com.elmedor.MessageBoxHelper
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.ShowScreenAction
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfUniClientService

class MfAppStateStateSelectPopup(onLoginListener: OnLoginListener?) : MfAppState(onLoginListener) {

    /**
     * Is non-null only between a signupPopup call made during a switch and the next onLobbyReload.
     */
    var reloadListener: LobbyReloadListener? = null

    override fun signupPopup(): Boolean {
        if (MfUniClientService.isSwitchInProgress()) {
            // Wait for the lobby to reload before continuing with sign-up
            reloadListener = object : LobbyReloadListener() {
                // Destroys and clears itself first, so it acts on one reload only. It then checks
                // the flag at reload time rather than at request time.
                override fun onLobbyReload(identical: Boolean) {
                    this@MfAppStateStateSelectPopup.reloadListener?.destroy()
                    this@MfAppStateStateSelectPopup.reloadListener = null

                    if (FeatureFlag.CAN_CREATE_ACCOUNT.off()) {
                        MessageBoxHelper.showCannotOpenAccountDialog()
                        this@MfAppStateStateSelectPopup.finish()
                    } else {
                        // This reload path passes true to switchState, where the direct path below
                        // passes false.
                        MfAppStateContext.getOrCreateInstance()
                            .switchState(
                                MfAppStateSignupPopup(
                                    this@MfAppStateStateSelectPopup.onLoginListener
                                ), true
                            )
                    }
                }
            }
            return true
        }
        if (FeatureFlag.CAN_CREATE_ACCOUNT.off()) {
            MessageBoxHelper.showCannotOpenAccountDialog()
            finish()
            return true
        }
        MfAppStateContext.getOrCreateInstance()
            .switchState(
                MfAppStateSignupPopup(this@MfAppStateStateSelectPopup.onLoginListener), false
            )
        return true
    }

    override fun enterState() {
        // Requests the provinces screen in dialog mode with with_user_ids set to false, and
        // dispatches it with the fragment in focus as context.
        val data = ShowScreenAction.buildShowScreenJsonWithMode("sn.native.signup.provinces", MfScreenNames.MfPresentationMode.DIALOG)
        data.addProperty("with_user_ids", false)
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getFragmentInFocus2(), data)
    }
}
