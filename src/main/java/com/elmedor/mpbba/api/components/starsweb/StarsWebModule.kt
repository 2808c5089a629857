/*
 * Declares what a module must provide to be exposed to a web view container: a named object with a
 * version, callable functions and readable properties, dispatch of page messages, property updates
 * pushed with an optional event name, and a create, resume, detach and destroy lifecycle.
 */
package com.elmedor.mpbba.api.components.starsweb

import com.elmedor.mpbba.impl.components.StarsWebViewContainer

interface StarsWebModule {

    fun objectName(): String

    fun objects(): ArrayList<String>

    fun version(): String

    fun functions(): Map<String, (String, Array<String>) -> Boolean>

    fun properties(): Map<String, StarsWebProperties.Property>

    fun processJavaScriptMessage(
        message: String,
        paramsList: Array<String>,
        messageHandlerName: String
    ): Boolean

    fun updateProperty(name: String, property: StarsWebProperties.Property, eventName: String?)

    fun getInitStarsWebCommands(): StringBuilder
    fun createModule()
    fun destroy()

    fun setWebContainer(container: StarsWebViewContainer?)

    fun onResume() {}

    fun detachFromActivity() {}
}
