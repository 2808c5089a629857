/*
 * Exposes login state to the page's starsweb.auth object as three string properties (token,
 * signature and webId) and gives the page login, logout and reconnect functions. buildProperties
 * seeds the properties as null, and buildFunctions registers the handlers, which the base class
 * calls by name when JavaScript messages arrive. updateAuthToken pushes new values and fires a
 * starslogin or starslogout event, and handleLogout clears them once a login has been pushed.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.Property
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.StringProperty
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.Authentication

open class AuthModule : BaseStarsWebModule() {

    /**
     * Set by updateAuthToken and read by handleLogout, so the properties are cleared and
     * starslogout is sent only after a login was pushed.
     */
    private var userLoggedIn = false

    companion object {
        const val tokenProperty = "token"
        const val signatureProperty = "signature"
        const val webIdProperty = "webId"
    }

    override fun objectName(): String = "starsweb.auth"

    /**
     * The event rides on the last of the three updates, so the page receives it only after token,
     * signature and webId all hold their new values.
     */
    open fun updateAuthToken(token: String?, signature: String?, webId: String?, isLogin: Boolean) {
        userLoggedIn = isLogin
        val event = if (isLogin) "starslogin" else "starslogout"
        updateProperty(tokenProperty, StringProperty(token), null)
        updateProperty(signatureProperty, StringProperty(signature), null)
        updateProperty(webIdProperty, StringProperty(webId), event)
    }

    /**
     * Returns true whether or not a session existed, so the page's call always counts as handled.
     */
    open fun logout(message: String, variables: Array<String>): Boolean {
        if (Authentication.isLoggedIn()) {
            Authentication.requestLogout(false)
        }
        return true
    }

    open fun reconnect(message: String, variables: Array<String>): Boolean {
        Authentication.relogin()
        return true
    }

    protected fun login(message: String, variables: Array<String>): Boolean {
        val container = getWebContainer()
        return if (container != null) {
            // If requestAuthToken returns false, the login screen is requested instead; either way
            // the call counts as handled, and false comes back only when no container is attached.
            if (!container.requestAuthToken(true)) {
                container.notifyPresentationRequest(
                    Notifications.PresentationActions.LOGIN,
                    null,
                    true
                )
            }
            true
        } else {
            false
        }
    }

    override fun buildFunctions(functions: MutableMap<String, (String, Array<String>) -> Boolean>) {
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(
                "login" to ::login,
                "logout" to ::logout,
                "reconnect" to ::reconnect
            )
        )
    }

    override fun buildProperties(properties: MutableMap<String, Property>) {
        super.buildProperties(properties)
        properties.putAll(
            mapOf(
                tokenProperty to StringProperty(null),
                signatureProperty to StringProperty(null),
                webIdProperty to StringProperty(null)
            )
        )
    }

    open fun handleLogout() {
        if (userLoggedIn) {
            updateAuthToken(null, null, null, false)
        }
    }

}
