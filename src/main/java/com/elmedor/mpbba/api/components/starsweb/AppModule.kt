/*
 * Exposes named native functions, properties and objects to a STARSWEB JS framework. Each function
 * entry maps a name to a handler that receives the message and a params array and returns whether
 * the call succeeded. No handler reads params[0]; arguments start at params[1]. Property values
 * are captured when the properties map is built, and only playMoney, loading and ready are pushed
 * again later through updateProperty. A play-money listener is registered when the module is
 * constructed and removed in destroy().
 */
package com.elmedor.mpbba.api.components.starsweb

import android.os.Bundle
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.BooleanProperty
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.LongProperty
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.Property
import com.elmedor.mpbba.api.components.starsweb.StarsWebProperties.StringProperty
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRAppFeatures
import com.elmedor.mpsrv.impl.SrvApplicationImpl

class AppModule : BaseStarsWebModule() {
    /**
     * Reads the Boolean stored under "PARAMS_KEY", falling back to false when the params bundle is
     * null, then publishes it as playMoney with the "starsplaymoney" event.
     */
    private var playMoneyChangedListener: Notifications.Listener = Notifications.Listener { params, sender -> updateProperty(playMoneyProperty, BooleanProperty(params?.getBoolean("PARAMS_KEY") ?: false), "starsplaymoney") }

    init {
        // The listener holds this module, so it stays reachable through Notifications until
        // destroy() removes it.
        Notifications.addListener(Notifications.NotificationType.PLAY_MONEY_CHANGED, playMoneyChangedListener)
    }

    override fun version(): String {
        return "1.1"
    }

    override fun objectName(): String {
        return "starsweb.app"
    }

    override fun buildFunctions(functions: MutableMap<String, (String, Array<String>) -> Boolean>) {
        // The base entries are added first, so putAll replaces any base function that has the same
        // name.
        super.buildFunctions(functions)
        functions.putAll(
            mapOf(
                "execute" to ::executeClickToLaunch,
                "registerFallbackUrlForScheme" to ::registerFallbackUrlForScheme,
                "close" to ::close,
                "open" to ::handleOpenNewScreen,
                "setLoading" to ::showLoadingViewVisible,
                "openEvdeDex" to ::openEvdeDex,
                "setBackButton" to ::setBackButtonVisiblity,
                "openRmf" to ::openRmf,
                "setDepositBonusVisibility" to ::setDepositBonusVisibility,
                "forceClose" to ::forceClose))
    }

    override fun buildProperties(properties: MutableMap<String, Property>) {
        super.buildProperties(properties)
        // The !! throws if the service application instance is missing; applicationInstance itself
        // may still be null, which leaves packageName null.
        val application = SrvApplicationImpl.getInstance()!!.applicationInstance
        // Enum-valued settings are sent as their swig integer values widened to Long. The evdeDex
        // key expands to "features.evdeDex".
        properties.putAll(
            mapOf(
                "scheme" to StringProperty(Configuration.getUrlSchemeName()),
                "locale" to StringProperty(Configuration.getLocaleCode()),
                "platform" to LongProperty(Configuration.getClientPlatform().swigValue().toLong()),
                "brand" to LongProperty(Configuration.getBrand().swigValue().toLong()),
                "site" to LongProperty(Configuration.getSiteId().swigValue().toLong()),
                "type" to LongProperty(32768L),
                "installId" to StringProperty(Configuration.getInstallId()),
                readyProperty to BooleanProperty(false),
                playMoneyProperty to BooleanProperty(PlatformApplication.getInstance().isPlayMoneyMode),
                loadingProperty to BooleanProperty(webLoadingScreenVisible),
                "country" to StringProperty(Configuration.getCountryCode()),
                "geoCountry" to StringProperty(Configuration.getIpCountryCode()),
                "timezoneId" to LongProperty(Configuration.getTimeZone().swigValue().toLong()),
                "packageName" to StringProperty(application?.packageName),
                "$featuresObject.evdeDex" to BooleanProperty(Configuration.isAppFeatureEnabled(PYRAppFeatures.PYRAF_EvdeDex))))
    }

    override fun buildObjects(objects: ArrayList<String>) {
        super.buildObjects(objects)
        // Adds the "features" object name, which is the same prefix used by the features.evdeDex
        // property key.
        objects.addAll(listOf(featuresObject))
    }

    fun updateLoading(loading: Boolean) {
        // Publishes the new loading state with the "starsloadingupdate" event so the page sees the
        // change.
        updateProperty(loadingProperty, BooleanProperty(loading), "starsloadingupdate")
    }

    /**
     * Requires params[1]; toBoolean yields true only for "true" in any letter case, and every
     * other value yields false. Returns false when the argument is absent.
     */
    protected fun setBackButtonVisiblity(message: String, params: Array<String>): Boolean {
        if (params.size > 1) {
            getWebContainer()?.forceLeftBackButton(params[1].toBoolean())
            return true
        }
        return false
    }

    protected fun openEvdeDex(message: String, params: Array<String>): Boolean {
        // Returns true even when params[1] is absent and no request is sent.
        if (params.size > 1) getWebContainer()?.notifyPresentationRequestWithParam(Notifications.PresentationActions.OPEN_LIVE_PERSON, params[1], true)
        return true
    }

    protected fun openRmf(message: String, params: Array<String>): Boolean {
        Notifications.notifyPresentationRequest(Notifications.PresentationActions.WEB_RMF, null, webComponentVisualInterface()?.fragment)
        return true
    }

    /**
     * Method to enable or disable showing the deposit bonus button from the web screen
     *
     * @param message message sent by STARSWEB JS framework
     * @param params parameters sent by STARSWEB JS framework
     * @return boolean to inform the JS framework if the function call was successful or not
     */
    protected fun setDepositBonusVisibility(message: String, params: Array<String>): Boolean {

        // A missing argument is ignored, but the call still reports success.
        if (params.size > 1) {
            getWebContainer()?.setDepositBonusVisibility(params[1].toBoolean())
        }
        return true
    }

    protected fun registerFallbackUrlForScheme(message: String, params: Array<String>): Boolean {
        // Needs params[1] and params[2]; params[3] is optional and becomes null when absent. A
        // two-argument call is ignored but still returns true.
        if (params.size > 2) {
            val screenName: String? = if (params.size > 3) params[3] else null
            getWebContainer()?.registerFallbackUrlForScheme(params[1], params[2], screenName)
        }
        return true
    }

    protected fun showLoadingViewVisible(message : String, params: Array<String>): Boolean {
        if (params.size > 1) {
            val shouldShow: Boolean = params[1].toBoolean()
            // hiding the loading view also reports the web content as ready
            if (!shouldShow) {
                // The ready callback runs before the visibility change is applied.
                getWebContainer()?.onStarsReadyCallback()
            }
            getWebContainer()?.showLoadingViewVisible(shouldShow)
            return true
        }
        return false
    }

    fun updateReady(ready: Boolean) {
        // Publishes with the "starsready" event; the property starts as false when the properties
        // are built.
        updateProperty(readyProperty, BooleanProperty(ready), "starsready")
    }

    protected fun close(message: String, params: Array<String>): Boolean {
        getWebContainer()?.closeWebScreen()
        return true
    }

    override fun destroy() {
        super.destroy()
        Notifications.removeListener(Notifications.NotificationType.PLAY_MONEY_CHANGED, playMoneyChangedListener)
    }

    protected fun executeClickToLaunch(message: String, params: Array<String>): Boolean {
        // Splits the flow on "/", so "a/b/c" gives [a, b, c], and passes both the steps and the
        // raw string. The result is the container's answer, or false when the argument or the
        // container is missing.
        if (params.size > 1 && getWebContainer() != null) {
            val flow = params[1]
            val flowSteps = flow.split("/")
            if (getWebContainer()!!.handleExecuteMessage(flowSteps, flow)) {
                return true
            }
        }
        return false
    }

    protected fun forceClose(message: String, params: Array<String>): Boolean {
        getWebContainer()?.forceCloseWebScreen()
        return true
    }

    protected fun handleOpenNewScreen(funcName: String, params: Array<String>): Boolean {
        if (params.size > 1) {
            val url: String? = params[1]
            // With only two entries, the screen name defaults to "PYRScreenId_Unknown".
            val name: String? = if (params.size > 2) params[2] else "PYRScreenId_Unknown"
            getWebContainer()?.let {
                val clickUrl = Bundle()
                clickUrl.putString("URL_KEY", url)
                clickUrl.putString("NAME_KEY", name)
                it.notifyPresentationRequest(Notifications.PresentationActions.OPEN_NEW_STARS_WEB_SCREEN, clickUrl, true)
            }
            // Returns true once params[1] exists, even when no container handled the request.
            return true
        }

        return false
    }

    /**
     * Recomputed on every read, and false while no container is attached.
     */
    private val webLoadingScreenVisible: Boolean get() {
        val isVisible: Boolean

        isVisible = getWebContainer()?.isLoadingViewVisible ?: false

        return isVisible
    }

    companion object {
        /**
         * These names are shared by buildProperties and the update methods, so both must use the
         * same key for the page to see updates.
         */
        val playMoneyProperty = "playMoney"
        val loadingProperty = "loading"
        val readyProperty = "ready"
        val backButtonProperty = "backButton"
        val featuresObject = "features"
    }
}
