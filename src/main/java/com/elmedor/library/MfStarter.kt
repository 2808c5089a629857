/*
 * Runs the library's one-time startup sequence against a host FragmentActivity. start hands off to
 * statedStarter, which checks the companion flag hasStarted, shared by every MfStarter instance.
 * On the first call it runs configuration, style manager creation, stylesheet loading, lobby
 * service, OneTrust, navigator, notification channels, app state, lobby payloads, Urban Airship
 * and crash report publishing, in that order, and then sets the flag. Later calls only point the
 * existing navigator at the given activity.
 */
package com.elmedor.library

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.elmedor.AlarmPermissionHelper
import com.elmedor.CrashReporter
import com.elmedor.DisplayUtils
import com.elmedor.MfLogger
import com.elmedor.PlayerPlaceholderTransformer
import com.elmedor.SoftAssert
import com.elmedor.TemplateVariableResolver
import com.elmedor.casinog.App
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mpbba.api.StyleManager

class MfStarter {

    /**
     * Composes the asset name from parts: on a tablet with tag "common" it yields
     * pyr_stylesheets_tablet_common.json, and on a phone with a null tag it yields
     * pyr_stylesheets.json.
     */
    private fun buildStylesheetsFileName(optionalTag: String?) : String {

        val buffer = StringBuilder()
        buffer.append("pyr_stylesheets")
        if (DisplayUtils.isTablet) {
            buffer.append("_tablet")
        }

        optionalTag?.let { buffer.append("_$it")}

        return buffer.append(".json").toString()
    }

    private fun createNavigator(
        activity : FragmentActivity
    ) {

        /**
         * sanity check to catch if the nav impl is built before the activity is ready
         */
        if(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {

            // Only reached once the activity is at least CREATED; before that, no navigator is
            // created or bound and no error is raised.
            val appInstance = App.getInstance()
            appInstance.createNavigator()
            appInstance.navigatorImpl
                .setConsumerActivity(activity)
        }
    }

    /**
     * Create the OneTrust instance through its delegate, if there is one
     */
    private fun createOneTrust() {
        (Library.dependencyProvider.oneTrustDelegate)?.createOneTrustInstance()
    }

    private fun createStyleManager() {
        StyleManager.createInstance()
        StyleManager.addTransformer(PlayerPlaceholderTransformer())
        StyleManager.addTransformer(TemplateVariableResolver())
    }

    private fun initAppState() {
        MfAppStateContext.getOrCreateInstance()
    }

    private fun initLobbyPayloads() {
        MfLobbyService.getInstance().refreshAcmsIfNeeded()
        MfLobbyService.getInstance().loadLegalDocIfNeeded()
    }

    private fun initLobbyService() {
        /**
         * fetching the instance creates the lobby service
         */
        MfLobbyService.getInstance()
    }

    private fun initNotificationChannels() {
        AlarmPermissionHelper.createNotificationChannels()
    }

    private fun initUrbanAirship() {
        (Library.dependencyProvider.urbanAirshipDelegate)?.setup()
    }

    private fun loadConcatenatedPyrStylesheet(optionalTag: String?, cleanSlate: Boolean) {
        // Never clears the map; cleanSlate is passed through as clearPreviousStyle.
        loadPyrStylesheet(
            optionalStylesheet = buildStylesheetsFileName(optionalTag = optionalTag),
            clearPreviousMap = false,
            clearPreviousStyle = cleanSlate
        )
    }

    private fun loadPyrStylesheet(
        optionalStylesheet: String,
        clearPreviousMap: Boolean,
        clearPreviousStyle: Boolean
    ) {
        try {
            StyleManager.load(optionalStylesheet, clearPreviousMap, clearPreviousStyle)

            MfLogger.infoLog(
                this,
                module = LogModule.STARTUP,
                messageBuilder = { "Mf - startUp - Initialized PYR Styles with $optionalStylesheet" })
        } catch (ex: Exception) {
            // Load failures are logged and swallowed, so startup carries on with whatever styles
            // did load; only in debug mode does a failed soft assertion flag it.
            MfLogger.failLog(
                this,
                module = LogModule.STARTUP,
                messageBuilder = { "Mf - startUp - failed to initialize PYR Styles because $optionalStylesheet could not be loaded." }
            )
            if(MfLogger.DEBUG_MODE) {
                SoftAssert.requireCondition(false)
            }
        }
    }

    private fun loadStylesheets() {
        // base stylesheet assume to be there so not required or optional
        loadPyrStylesheet(
            optionalStylesheet = "pyr_base_stylesheets.json",
            clearPreviousMap = true,
            clearPreviousStyle = false
        )


        loadConcatenatedPyrStylesheet(cleanSlate = false, optionalTag = "common")
        loadConcatenatedPyrStylesheet(cleanSlate = false, optionalTag = "sisal")
        // The untagged, device-specific file is loaded last and is the only one that passes
        // clearPreviousStyle as true.
        loadConcatenatedPyrStylesheet(cleanSlate = true, optionalTag = null)

    }

    private fun publishLastCrashReportIfAny() {
        CrashReporter.publishLastCrashReport()
    }

    private fun startConfiguration() {
        App.getInstance().startConfiguration()
    }

    companion object {
        private var hasStarted = false
    }

    private fun statedStarter(
        fragmentActivity: FragmentActivity
    ) {


        // hasStarted lives in the companion, so this guard holds across all MfStarter instances,
        // not just this one.
        if(hasStarted) {
            /**
             * already started: only rebind the navigator to the new activity if it changed
             */
            val mfNavigator = App.getInstance().navigatorImpl
            // Activities are compared with !=, so rebinding happens only when a different activity
            // is passed.
            if (mfNavigator.consumerActivity != fragmentActivity) {
                mfNavigator.setConsumerActivity(fragmentActivity)
            }
            return
        }

        // Configuration runs first, and the style manager is created before any stylesheet load
        // calls StyleManager.load.
        startConfiguration()

        createStyleManager()

        loadStylesheets()

        initLobbyService()
        createOneTrust()

        createNavigator(activity = fragmentActivity)

        initNotificationChannels()
        initAppState()
        initLobbyPayloads()
        initUrbanAirship()


        publishLastCrashReportIfAny()

        // Set only after every step returns; if any step throws, the flag stays false and the next
        // start repeats the whole sequence.
        hasStarted = true
    }

    fun start(
        fragmentActivity: FragmentActivity
    ) {
        statedStarter(
            fragmentActivity = fragmentActivity
        )
    }

}
