package com.elmedor.casinog.fragments.login

import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.fragments.WebScreenFragment
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateNemIdPopup

/**
 * The NemID login page, loaded from the credential URL the server sent; AuthenticationFragment
 * shows it in MODE_NEM_ID.
 */
class NemIdFragment : WebScreenFragment() {

    override fun onDestroy() {
        // Leaving without a successful login ends the NemID popup state.
        if (!MfRAMService.getInstance().isLoggedIn) {
            MfAppStateContext.getOrCreateInstance().finishState2(MfAppStateNemIdPopup::class.java)
        }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(credUrl: String): NemIdFragment {
            return putArgumentsWithCode(NemIdFragment(), credUrl, null, "sn.login-via-nemid", -1) as NemIdFragment
        }
    }
}
