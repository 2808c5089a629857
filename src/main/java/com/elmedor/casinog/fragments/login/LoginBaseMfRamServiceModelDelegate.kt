/*
 * Base event listener for login screens that starts one relogin after a MitId update, but only
 * when the last login error asked for MitId. A login or logout clears the pending request.
 */
package com.elmedor.casinog.fragments.login

import com.elmedor.EventListener
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRLoginAction

open class LoginBaseMfRamServiceModelDelegate : EventListener() {

    /**
     * Only a PYRLA_MitId login error sets this to true.
     */
    var reloginOnMitIdUpdate = false

    override fun onEventLogin(userName: String) {
        super.onEventLogin(userName)
        reloginOnMitIdUpdate = false
    }

    override fun onEventLogout() {
        super.onEventLogout()
        reloginOnMitIdUpdate = false
    }

    override fun onLoginError(error: Error, loginAction: PYRLoginAction, extAuthUrl: String) {
        super.onLoginError(error, loginAction, extAuthUrl)

        // Any other login action clears a pending relogin.
        reloginOnMitIdUpdate = loginAction == PYRLoginAction.PYRLA_MitId
    }

    override fun onMitIdUpdated(token: String) {
        super.onMitIdUpdated(token)
        if (reloginOnMitIdUpdate) {
            // The flag is cleared before the relogin, so a second update without a new MitId error
            // does not log in again.
            reloginOnMitIdUpdate = false
            Authentication.relogin();
        }
    }
}
