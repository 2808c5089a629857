/*
 * Adds a fourth property, idpToken, and holds back the starslogin event until both the auth token
 * and the IDP token are set, so whichever arrives second sends it.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.Property
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.StringProperty

open class AuthModuleIDP: AuthModule() {

    companion object {
        const val idpTokenProperty = "idpToken"
    }

    private var authTokenUpdated = false

    private var idpTokenAupdated = false

    /**
     * This is a separate field from the parent's private field of the same name; it becomes true
     * only when a login arrives after the IDP token.
     */
    private var userLoggedIn = false

    override fun buildProperties(properties: MutableMap<String, Property>) {
        super.buildProperties(properties)
        properties.putAll(
            mapOf(
                idpTokenProperty to StringProperty(null)
            )
        )
    }

    /**
     * A null token marks the IDP token as unset; a non-null one sends starslogin only if
     * updateAuthToken has already recorded a login.
     */
    fun updateIDPToken(token: String?) {
        idpTokenAupdated = token != null
        val event = if(authTokenUpdated && idpTokenAupdated) "starslogin" else null
        updateProperty(idpTokenProperty, StringProperty(token), event)
    }

    // The login event is sent only once both the auth token and the IDP token are set
    override fun updateAuthToken(token: String?, signature: String?, webId: String?, isLogin: Boolean) {
        userLoggedIn = isLogin && idpTokenAupdated
        val event = if (isLogin) "starslogin" else "starslogout"
        authTokenUpdated = isLogin
        updateProperty(tokenProperty, StringProperty(token), null)
        updateProperty(signatureProperty, StringProperty(signature), null)
        // A login without the IDP token sends no event here, and updateIDPToken sends it later; a
        // logout always sends starslogout.
        updateProperty(
            webIdProperty, StringProperty(webId),
            if (isLogin && !idpTokenAupdated) null else event
        )
    }

    override fun handleLogout() {
        // Also runs for a half-finished login; the IDP token is cleared first, so its update sends
        // no event and only starslogout is dispatched.
        if (userLoggedIn || authTokenUpdated || idpTokenAupdated) {
            updateIDPToken(null)
            updateAuthToken(null, null, null, false)
            authTokenUpdated = false
            idpTokenAupdated = false
        }
    }

}
