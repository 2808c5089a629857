/*
 * Shared base for the JavaScript bridge modules: each subclass names a page object, and this class
 * keeps that object's property, function and sub-object tables, turns them into JavaScript command
 * strings and sends them through the attached web container. createModule fills the tables from
 * the build hooks, getInitStarsWebCommands declares everything on the page, updateProperty pushes
 * later changes, and processJavaScriptMessage routes calls from the page back to the registered
 * Kotlin functions. When no container is attached, commands and events are dropped.
 */
package com.elmedor.mpbba.api.components.starsweb

import androidx.fragment.app.Fragment

import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.Property
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.StringProperty
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import com.elmedor.mpbba.impl.components.WebComponentVisualInterface

import java.lang.ref.WeakReference

abstract class BaseStarsWebModule : StarsWebModule {

    /**
     * Held weakly so the module does not keep the container alive; every call that reaches the
     * page goes through getWebContainer and may find the container gone.
     */
    protected var starsWebContainer = WeakReference<StarsWebViewContainer>(null)
    protected var properties = hashMapOf<String, Property>()
    protected var functions = hashMapOf<String, (String, Array<String>) -> Boolean>()
    protected var objects = arrayListOf<String>()

    override fun version(): String = "1"

    open fun buildProperties(properties: MutableMap<String, Property>) {
        properties.putAll(
            mapOf(
                "version" to StringProperty(version())
            )
        )
    }

    open fun buildFunctions(functions: MutableMap<String, (String, Array<String>) -> Boolean>) {
        //Empty by default
    }

    open fun buildObjects(objects: ArrayList<String>) {
        //Empty by default
    }

    /**
     * Clears the tables before building so a repeat call leaves no stale entries; subclasses call
     * super first, so base entries such as version go in before their own.
     */
    override fun createModule() {
        properties.clear()
        functions().clear()
        objects.clear()
        buildProperties(properties)
        buildFunctions(functions)
        buildObjects(objects)
    }

    override fun objects(): ArrayList<String> = objects

    override fun functions(): HashMap<String, (String, Array<String>) -> Boolean> = functions

    override fun properties(): HashMap<String, Property> = properties

    fun getWebContainer(): StarsWebViewContainer? = starsWebContainer.get()

    override fun setWebContainer(container: StarsWebViewContainer?) {
        starsWebContainer = WeakReference(container)
    }

    /**
     * Joins raw values with commas and adds no quoting: values a and b give a,b, a null value is
     * written as the literal null, and a null array gives an empty string.
     */
    private fun getPropertiesString(properties: Array<Property>?): String {
        val s = StringBuilder()
        properties?.let {
            var isFirst = true
            for (property in properties) {
                if (!isFirst) {
                    s.append(",")
                }
                s.append(property.getValue() ?: "null")
                isFirst = false
            }
        }
        return s.toString()
    }

    /**
     * For example, the client module's executeJsFunction("beforeClose", null) produces
     * starsweb.$client.beforeClose();.
     */
    fun executeJsFunction(name: String, variables: Array<Property>?) {
        executeCommand(
            "${objectName()}.$name(${getPropertiesString(variables)});"
        )
    }

    fun executeSetCommand(propertyName: String) {
        val setCommand = getSetCommand(propertyName)
        if (setCommand != null) {
            executeCommand(setCommand)
        }
    }

    /**
     * Each property is declared through getSetCommand and each function through initClientFunction
     * under the full object name; subclasses may append to the returned builder.
     */
    override fun getInitStarsWebCommands(): StringBuilder {
        val initCommands = StringBuilder()
        val objectName = objectName()

        initCommands.append("starsweb.\$client.createObjIfNull(\"$objectName\");")

        //create objects
        objects().forEach { objectToInit ->
            //create object with name
            initCommands.append("starsweb.\$client.createObjIfNull(\"${objectName}.${objectToInit}\");")
        }

        //create properties
        properties().keys.forEach { setCmd ->
            getSetCommand(setCmd)?.let { initCommands.append(it) }
        }

        //create functions
        functions().keys.forEach { funName ->
            initCommands.append("starsweb.\$client.initClientFunction(\"${objectName}.${funName}\");")
        }

        return initCommands
    }

    override fun processJavaScriptMessage(
        message: String, paramsList: Array<String>,
        messageHandlerName: String
    ): Boolean {
        val allowed = "${objectName()}."
        // The first parameter must carry the full dotted path: with the object name starsweb.auth,
        // starsweb.auth.login calls the login handler with the original arguments, while an
        // unknown name, a different prefix or an empty list returns false.
        return if (paramsList.isNotEmpty() && paramsList[0].startsWith(allowed)) {
            functions()[paramsList[0].substring(allowed.length)]?.invoke(
                message,
                paramsList
            ) ?: false
        } else {
            false
        }
    }

    fun executeCommand(command: String) {
        getWebContainer()?.executeCommand(command)
    }

    /**
     * The value is stored first so that getSetCommand reads it, and it is sent to the page before
     * any event, so listeners see the updated property.
     */
    override fun updateProperty(name: String, property: Property, eventName: String?) {
        properties()[name] = property
        executeSetCommand(name)
        if (eventName != null) {
            dispatchEventToStars(eventName, null)
        }
    }

    fun dispatchEventToStars(command: String, jsonPayload: String?) {
        getWebContainer()?.dispatchEventToStars(command, jsonPayload)
    }

    fun webComponentVisualInterface(): WebComponentVisualInterface? =
        getWebContainer()?.getWebComponentVisualInterface()

    override fun destroy() {
        setWebContainer(null)
    }

    override fun detachFromActivity() {
        super.detachFromActivity()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The value is inserted into the template unchanged, so for playMoney with the value 5 on
     * starsweb.balance this gives starsweb.balance.playMoney=5;, and an unknown name gives null.
     */
    fun getSetCommand(propertyName: String): String? {
        val property = properties()[propertyName]
        return if (property != null) {
            "${objectName()}.${propertyName}=${property.getValue()};"
        } else {
            null
        }
    }

    fun getFragment(): Fragment? = webComponentVisualInterface()?.getFragment()

}
