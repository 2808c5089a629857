/*
 * Lets the web submit a new password and exposes the stored password, read from
 * Configuration.getPassword when properties are built, as the "tmpPassword" property.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.impl.components.StarsWebAccountManagementContainer
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration

class ResetPasswordModule : BaseStarsWebModule() {

    companion object {
        const val tmpPassword = "tmpPassword"
    }

    override fun objectName(): String = ModelNames.resetPassword

    override fun buildFunctions(functions: MutableMap<String, StarsWebFunction>) {
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(
                "newPassword" to ::newPassword
            )
        )
    }

    override fun buildProperties(properties: MutableMap<String, StarsWebProperties.Property>) {
        super.buildProperties(properties)
        properties.putAll(mapOf(tmpPassword to StarsWebProperties.StringProperty(Configuration.getPassword())))
    }

    private fun newPassword(trxID: String, args: Array<String>): Boolean {
        if (args.size > 1) {
            // The password is updated only when a second argument exists. If the container is also
            // a StarsWebAccountManagementContainer, logout on close is suppressed. The call
            // returns true either way.
            Authentication.updatePassword(args[1])
            (getWebContainer() as? StarsWebAccountManagementContainer)?.setAvoidLogoutOnClose(true)
        }
        return true
    }

}
