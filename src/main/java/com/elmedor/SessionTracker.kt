/*
 * Sends screen views, events and load timings to the tracker from App, and also records load times
 * with the app health client and logs them. publishLoadTime, reportEventWithValue and trackScreen
 * check ANALYTICS_ENABLED, which is read once when the object is first used. When App has no
 * tracker, nothing goes to the tracker. trackScreen keeps the only mutable state, lastScreenName,
 * so that a repeated screen is not sent twice in a row. It fills the view through
 * applyCustomDimensions, which passes every value through setDimension so that blank values are
 * dropped. loadTimeBucket is a pure helper that turns seconds into a range label.
 */
package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.Library
import com.elmedor.library.delegate.AnalyticsTrackerDelegate
import com.elmedor.library.delegate.ScreenViewBuilderDelegate
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.PYRWebTokenType
import java.util.Locale

/**
 * Reports screen views, events and load times to the analytics tracker.
 */
object SessionTracker {

    /**
     * Name of the last screen view actually sent. It is set only when a tracker exists, so
     * consecutive calls with the same name send one view. Blank names are rejected before this
     * comparison.
     */
    private var lastScreenName: String = ""

    /**
     * Read once when the object is initialised, so later changes in App are not seen by this
     * object.
     */
    @JvmField
    val ANALYTICS_ENABLED: Boolean = App.getInstance().withAnalyticsEnabled()


    /**
     * Applies the custom dimensions to the screen view builder
     */
    private fun applyCustomDimensions(dimensionBuilder: ScreenViewBuilderDelegate, defaultTracker: AnalyticsTrackerDelegate) {
        // value is reused, first for the client id and later for the AppsFlyer uid.
        var value: String?
        var userId: String?

        // 3: License
        setDimension(MfBuildConfig.LICENSE.uppercase(Locale.ROOT), 3, dimensionBuilder)

        // 55: Visit Id
        setDimension(App.getInstance().visitId.toString(), 55, dimensionBuilder)

        // 13: Client Id
        value = App.getInstance().defaultTracker?.get("&cid")
        setDimension(value, 13, dimensionBuilder)

        // 14, 20: User Id of the logged in user
        if (MfRAMService.getInstance().isLoggedIn) {
            // The user id is read from the cached cookie JSON at path "u". Dimensions 14 and 20
            // are both skipped when the user is not logged in, the JSON is not a non-empty object,
            // or the id is blank.
            val json = MfRAMService.getInstance().getCookiesCache(PYRWebTokenType.PYRT_RationalWebServices)
            if (MfJson.isNonEmptyObject(json)) {
                userId = MfJson.getStringByPath(json, "u")

                if (!userId.isNullOrBlank()) {
                    setDimension(userId, 14, dimensionBuilder)
                    setDimension(userId, 20, dimensionBuilder)
                }
            }
        }

        // 24: Appsflyer UID
        value = Library.dependencyProvider.appsFlyerDelegate?.getAppsFlyerUID()
        if (!value.isNullOrEmpty()) {
            setDimension(value, 24, dimensionBuilder)
        }

        // 30: Build flavor display name
        setDimension(BuildFlavor.displayName, 30, dimensionBuilder)

        // 32: Client Name
        setDimension("NMA3", 32, dimensionBuilder)

        // 33: Client Kind
        setDimension("app", 33, dimensionBuilder)

        //36 version name
        setDimension(MfBuildConfig.VERSION_NAME, 36, dimensionBuilder)

        //62 App source
        setDimension(AppSource.get(), 62, dimensionBuilder)

        //63 App Store
        setDimension("playStore", 63, dimensionBuilder)

        //64 Build Kind
        setDimension(BuildFlavor.kind, 64, dimensionBuilder)

        //65 License
        setDimension(MfBuildConfig.LICENSE.uppercase(Locale.ROOT), 65, dimensionBuilder)

        //66 App name
        setDimension("NMA3", 66, dimensionBuilder)

        //67 Client Version
        setDimension(MfBuildConfig.VERSION_NAME, 67, dimensionBuilder)

        //87 total memory
        setDimension(TotalMemoryProvider.getTotalMemoryMb().toString(), 87, dimensionBuilder)
    }

    /**
     * Null, empty and whitespace-only values are skipped, so the dimension is left out of the hit
     * rather than sent blank.
     */
    private fun setDimension(value: String?, index: Int, delegate: ScreenViewBuilderDelegate) {
        if (!value.isNullOrBlank()) {
            delegate.setCustomDimension(index, value)
        }
    }

    @JvmStatic
    fun publishLoadTime(duration: Long, category: String, label: String) {
        if (ANALYTICS_ENABLED) {
            // The tracker timing is sent only when both category and label contain non-whitespace
            // characters.
            if (category.isNotBlank() && label.isNotBlank()) {
                // GA part
                val defaultTracker = App.getInstance().defaultTracker
                if (defaultTracker != null) {
                    defaultTracker.send(defaultTracker.timingBuilder()
                        .setCategory(category)
                        .setLabel(label)
                        .setValue(duration)
                        .build())
                }
            }
            // Report the same metric to the app health client
            MfAppHealthClient.withInstance {
                // This sits outside the category and label check, so the health timer is recorded
                // even with a blank category, as long as the label passes
                // StringUtils.isNonEmptyString.
                if (StringUtils.isNonEmptyString(label)) {
                    recordTimer(AppHealthMetric.Show, duration, null, null)
                }
            }
            with(MfLogger) {
                // Milliseconds are logged as seconds, e.g. a duration of 1500 logs as 1.5.
                infoLogWithModule(this@SessionTracker, LogModule.ANALYTICS) { "Mf - GAI publishLoadTime." + "duration = " + duration / 1000f + ", '" + category + "', label: '" + label + "'" }
            }
        }
    }

    @JvmStatic
    fun reportEvent(category: String, action: String, label: String) {
        // Sends the event with a value of 0.
        reportEventWithValue(category, action, label, 0)
    }

    @JvmStatic
    fun reportEventWithValue(category: String, action: String, label: String, value: Long) {
        if (ANALYTICS_ENABLED) {
            with(MfLogger) {
                // Logging runs before the blank check, so events that are rejected are still
                // logged.
                infoLogWithModule(this@SessionTracker, LogModule.ANALYTICS) { "Mf - GAI report event '" + category + "', action: '" + StringUtils.nullToEmpty(action) + "', label: '" + StringUtils.nullToEmpty(label) + "', value: " + value }
            }

            // An event needs a non-blank category and action. The label is passed through
            // nullToEmpty and may be blank.
            if (category.isNotBlank() && action.isNotBlank()) {
                val defaultTracker = App.getInstance().defaultTracker
                if (defaultTracker != null) {
                    val eventBuilder = defaultTracker.eventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(StringUtils.nullToEmpty(label))
                        .setValue(value)

                    defaultTracker.send(eventBuilder.build())
                }
            }
        }
    }

    @JvmStatic
    fun trackScreen(screenName: String) {
        if (screenName.isNotBlank()) {
            // Example: trackScreen("A"), trackScreen("A"), trackScreen("B") sends A and then B.
            // The name "sn.gai.dontsend" is never sent or logged.
            if (screenName != lastScreenName && screenName != "sn.gai.dontsend") {
                val analyticsEnabled = ANALYTICS_ENABLED
                // When analytics is disabled, the tracker is not looked up at all, so no view is
                // sent.
                val defaultTracker = if (analyticsEnabled) App.getInstance().defaultTracker else null


                if (defaultTracker != null) {
                    // Updated only when a tracker exists. With analytics on but no tracker, a
                    // repeated name reaches the crash reporter on every call.
                    lastScreenName = screenName

                    // The screen name is set on the tracker before the view builder is fetched and
                    // sent.
                    defaultTracker.setScreenName(screenName)

                    val dimensionBuilder = defaultTracker.screenViewBuilder

                    // custom dimensions
                    applyCustomDimensions(dimensionBuilder, defaultTracker)

                    defaultTracker.send(dimensionBuilder.build())
                }

                if (analyticsEnabled) {
                    // The crash reporter and the logs depend only on the analytics flag, not on
                    // whether a tracker exists.
                    CrashReporter.logScreenView(screenName)
                    with(MfLogger) {
                        infoIfEnabledWithModule(this@SessionTracker, LogModule.ANALYTICS) { "GAI  $screenName " }
                        infoLogWithModule(this@SessionTracker, LogModule.ANALYTICS) { "GAI  $screenName " }
                    }
                }
            }
        }
    }

    /**
     * Bounds are inclusive upper limits: 10 gives "0_to_10_seconds", 11 gives "11_to_20_seconds",
     * and 45 gives "31_to_60_seconds". Zero and negative inputs fall into the first bucket, and
     * anything above 300 falls into the last.
     */
    fun loadTimeBucket(loadTimeInSeconds: Int): String {
        return when {
            loadTimeInSeconds <= 10 -> "0_to_10_seconds"
            loadTimeInSeconds <= 20 -> "11_to_20_seconds"
            loadTimeInSeconds <= 30 -> "21_to_30_seconds"
            loadTimeInSeconds <= 60 -> "31_to_60_seconds"
            loadTimeInSeconds <= 90 -> "61_to_90_seconds"
            loadTimeInSeconds <= 120 -> "91_to_120_seconds"
            loadTimeInSeconds <= 180 -> "121_to_180_seconds"
            loadTimeInSeconds <= 300 -> "181_to_300_seconds"
            else -> "301_or_more_seconds"
        }
    }


}
