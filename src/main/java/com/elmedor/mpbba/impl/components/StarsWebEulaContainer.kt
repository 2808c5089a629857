/*
 * Builds an account-management web container fixed to the EULA settings mode and the logout client
 * flag's ordinal, then registers an EulaAuthModule after the base modules.
 */
package com.elmedor.mpbba.impl.components

import com.elmedor.mpbba.api.components.WebComponentsEnums
import com.elmedor.mpbba.api.components.starsweb.EulaAuthModule
import com.elmedor.mpsrv.PYRSWClientSWFlags

class StarsWebEulaContainer(
    path: String,
    screenLoadedDismissalDelayed: Boolean,
    screenLoadedDismissalDelay: Int
):
    StarsWebAccountManagementContainer(WebComponentsEnums.WebRamMode.EULA_SETTINGS, path,
        PYRSWClientSWFlags.PYRSWC_Logout.ordinal.toLong(),null,
        true,screenLoadedDismissalDelayed,screenLoadedDismissalDelay,false
    ) {
    companion object{
        /**
         * Forwards its arguments unchanged to the constructor.
         */
        fun getStarsWebEulaContainer(path: String, screenLoadedDismissalDelayed: Boolean, screenLoadedDismissalDelay: Int)
        = StarsWebEulaContainer(path,screenLoadedDismissalDelayed, screenLoadedDismissalDelay)
    }
    override fun initStarsWebModules() {
        super.initStarsWebModules()
        // Called after super so the base modules are added first.
        addStarsWebModule(EulaAuthModule())
    }
}
