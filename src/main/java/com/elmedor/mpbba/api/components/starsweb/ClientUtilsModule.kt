/*
 * Serves the page-side helper object starsweb.$client. It sends events and close-related calls
 * into the page, exposes a debugMode flag, and registers a share function that the init script
 * also installs as navigator.share. When the page calls share, the JSON argument is unpacked and
 * handed to Android's share chooser, which is started from the web container's fragment.
 */
package com.elmedor.mpbba.api.components.starsweb

import android.content.Intent

import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.BooleanProperty
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.JsProperty
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.Property
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.StringProperty
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRAppFeatures

import org.json.JSONObject

class ClientUtilsModule : BaseStarsWebModule() {

    /**
     * The other modules' init commands call createObjIfNull and initClientFunction on this object.
     */
    override fun objectName(): String = "starsweb.\$client"

    companion object {
        val shareFunction = "share"
    }

    /**
     * Calls the page's dispatchEventToStarsWithJson with the name and the payload as two
     * comma-separated arguments.
     */
    fun sendEventToStars(eventName: String, jsonPayload: String?) {
        executeJsFunction(
            "dispatchEventToStarsWithJson", arrayOf(
                StringProperty(eventName), JsProperty(jsonPayload)
            )
        )
    }

    fun sendBeforeClose() {
        executeJsFunction("beforeClose", null)
    }

    /**
     * Tells the page whether the PYRAF_EnableWebForceClose app feature is enabled.
     */
    fun enableForceClose() {
        executeJsFunction(
            "enableForceClose", arrayOf(
                BooleanProperty(Configuration.isAppFeatureEnabled(PYRAppFeatures.PYRAF_EnableWebForceClose))
            )
        )
    }

    override fun buildProperties(properties: MutableMap<String, Property>) {
        super.buildProperties(properties)
        properties.putAll(
            mapOf(
                "debugMode" to BooleanProperty(
                    PlatformApplicationImpl.isInternalBuild()
                )
            )
        )
    }

    override fun buildFunctions(functions: MutableMap<String, (String, Array<String>) -> Boolean>) {
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(shareFunction to ::share)
        )
    }

    /**
     * Appended after the base commands, so share is already declared as a client function when
     * navigator.share is pointed at it.
     */
    override fun getInitStarsWebCommands(): StringBuilder {
        return super.getInitStarsWebCommands().append(
            "navigator.share=${objectName()}.${shareFunction};"
        )
    }

    /**
     * A missing key makes getString throw, so an absent field becomes an empty string instead of
     * failing the whole share.
     */
    private fun safeJsonString(obj: JSONObject, key: String): String {
        return try {
            obj.getString(key) ?: ""
        } catch (t: Throwable) {
            ""
        }
    }

    /**
     * With title T, text X and url U, the shared text is U and the title is T, a newline, then X;
     * with no url the text is X and the title is T; if all three are empty, an error is reported
     * and nothing is shared.
     */
    private fun shareExternal(title: String, text: String, url: String) {
        val platform = PlatformApplication.getInstance()
        if (title.isEmpty() && text.isEmpty() && url.isEmpty()) {
            platform.reportNonFatalError("shareExternal() failed - no input")
            return
        }

        // With a URL, the URL is shared as the text and the text is appended to the title
        val postfix = if (url.isEmpty()) "" else text
        val content = if (url.isEmpty()) text else url

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, content)
            val shareTitle =
                title + (if (title.isNotEmpty() && postfix.isNotEmpty()) "\n" else "") + postfix
            if (shareTitle.isNotEmpty()) {
                putExtra(Intent.EXTRA_TITLE, shareTitle)
            }
            type = "text/plain"
        }
        try {
            // The chooser uses the app name as its heading when no title is given.
            val shareActivity = Intent.createChooser(
                shareIntent,
                if (title.isEmpty()) platform.appName else title
            )
            // The chooser starts only if some app handles the plain-text send intent and a
            // fragment is attached; otherwise nothing happens and no error is reported.
            platform.applicationInstance?.let { context ->
                if (shareIntent.resolveActivity(context.packageManager) != null) {
                    getFragment()?.startActivity(shareActivity)
                }
            }
        } catch (t: Throwable) {
            platform.onReportError("shareExternal() failed", t)
        }
    }

    protected fun share(message: String, variables: Array<String>): Boolean {
        // variables[1] holds the JSON argument; with fewer than two entries the function returns
        // false, while a parse failure is reported but still returns true.
        if (variables.size > 1) {
            try {
                JSONObject(variables[1]).apply {
                    shareExternal(
                        safeJsonString(this, "title"),
                        safeJsonString(this, "text"), safeJsonString(this, "url")
                    )
                }
            } catch (t: Throwable) {
                PlatformApplication.getInstance().onReportError("share() failed", t)
            }
            return true
        } else {
            return false
        }
    }
}
