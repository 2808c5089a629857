/*
 * Serves the root starsweb object. It adds setSize and broadcast to the inherited functions and
 * exposes payLoad as the payload property. Calls from the page either resize the hosting web
 * container or forward a parameter as a broadcast notification from the module's fragment.
 */
package com.elmedor.mpbba.api.components.starsweb

import android.os.Bundle
import com.elmedor.mpbba.impl.utils.Notifications

class StarsWebRootModule(var payLoad: String?) : BaseStarsWebModule() {

    override fun objectName() = "starsweb"

    override fun buildFunctions(functions: MutableMap<String, (String, Array<String>) -> Boolean>) {
        super.buildFunctions(functions)

        functions.putAll(
            mapOf(
                "setSize" to ::setWebViewSize,
                "broadcast" to ::broadcast
            )
        )
    }

    override fun buildProperties(properties: MutableMap<String, StarsWebProperties.Property>) {
        super.buildProperties(properties)

        // JsProperty inserts payLoad unquoted, so it is read as script text, and a null payLoad
        // becomes null.
        properties.putAll(mapOf("payload" to StarsWebProperties.JsProperty(payLoad)))
    }

    fun setWebViewSize(message: String, variables: Array<String>): Boolean {
        // Returns true only when a container is attached and handleSetSize returns a non-null
        // result.
        return getWebContainer()?.handleSetSize(variables, 1) != null
    }

    fun broadcast(message: String, variables: Array<String>): Boolean {
        // Only variables[1] is sent, under PARAMS_KEY. With fewer than two entries nothing is
        // sent, yet the call still reports true.
        if (variables.size > 1) {

            val type = Notifications.NotificationType.BROADCAST_MESSAGE
            val bundle = Bundle()
            bundle.putString("PARAMS_KEY", variables[1])
            Notifications.notify(type, bundle, getFragment())
        }
        return true;
    }

}
