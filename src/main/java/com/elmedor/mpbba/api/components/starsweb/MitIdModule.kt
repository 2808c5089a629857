/*
 * Lets the web ask for a MitID token screen and receive tokens through the "token" property, which
 * is seeded from Authentication.getMitIdToken when properties are built.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.Authentication

class MitIdModule : BaseStarsWebModule() {

    companion object {
        const val mitIdTokenProperty = "token"
    }

    override fun objectName(): String = ModelNames.mitId

    override fun buildFunctions(functions: MutableMap<String, StarsWebFunction>) {
        super.buildFunctions(functions)
        functions.putAll(mapOf(("requestToken" to ::requestToken)))
    }

    override fun buildProperties(properties: MutableMap<String, StarsWebProperties.Property>) {
        super.buildProperties(properties)
        properties.putAll(mapOf("token" to StarsWebProperties.StringProperty(Authentication.getMitIdToken())))
    }

    /**
     * Replays a token that arrived while the container was not resumed; once the container reports
     * resumed, updateMitIdToken pushes it and clears it.
     */
    override fun onResume() {
        super.onResume()
        tokenForResume?.let { token -> updateMitIdToken(token) }
    }

    private var tokenForResume: String? = null

    protected fun requestToken(trxID: String, args: Array<String>): Boolean {
        getWebContainer()?.notifyPresentationRequest(Notifications.PresentationActions.MIT_ID_SCREEN, null, true)
        return true
    }

    /**
     * Pushes the token at once when the container is resumed. Otherwise, including when there is
     * no container, only the latest token is kept for onResume.
     */
    fun updateMitIdToken(token: String) {
        val isResumed = getWebContainer()?.isResumed() == true
        tokenForResume = if (isResumed) null else token
        if (isResumed) {
            tokenForResume = null
            updateProperty(mitIdTokenProperty, StarsWebProperties.StringProperty(token), "starsmitidtoken")
        }
    }
}
