/*
 * Replaces logout for the EULA screen: it requests a relogin, marks an EULA container so that
 * closing it skips logout, and then closes the web screen.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.impl.components.StarsWebEulaContainer
import com.elmedor.mpsrv.Authentication

class EulaAuthModule : AuthModule() {

    override fun logout(message: String, variables: Array<String>): Boolean {
        Authentication.relogin()
        val container = getWebContainer()
        val starsWebEulaContainer = if( container is StarsWebEulaContainer ) container else null
        starsWebEulaContainer?.setAvoidLogoutOnClose(true)
        container?.closeWebScreen()
        return true
    }

}
