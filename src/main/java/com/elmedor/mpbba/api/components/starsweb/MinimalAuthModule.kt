/*
 * Exposes only a logout function under ModelNames.auth, which calls
 * Authentication.requestLogout(false) and always reports success to the web caller, whatever the
 * arguments.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpsrv.Authentication

class MinimalAuthModule : BaseStarsWebModule() {

    override fun objectName(): String = ModelNames.auth

    override fun buildFunctions(functions: MutableMap<String, StarsWebFunction>) {
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(
                "logout" to ::logout
            )
        )
    }

    protected fun logout(trxID: String, args: Array<String>): Boolean {
        Authentication.requestLogout(false)
        return true
    }
}
