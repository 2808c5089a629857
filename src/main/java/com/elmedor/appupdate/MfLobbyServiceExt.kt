/*
 * Keeps a current and a fallback ACMS configuration document and reads transformed values from
 * their lobby contents. It also schedules periodic category refetches and tracks which lobby types
 * have been presented. getConfigValue is the central read path: it prefers the current document's
 * contents, falls back to the fallback's, resolves the key path and runs the string transformer on
 * a copy; the typed getters below add defaults on top of it. loadRefreshRules turns visible games'
 * refresh intervals into IntervalRefreshRule objects, and each one starts its own timer when
 * constructed. resetRefreshRules disposes those timers and empties the list, which lets
 * loadRefreshRules build them again, since it only runs on an empty list.
 */
package com.elmedor.appupdate

import com.elmedor.mf.MfGamesService
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.elmedor.AppFlavorHelper
import com.elmedor.CrashReporter
import com.elmedor.EventListener
import com.elmedor.FeatureFlags
import com.elmedor.GameLaunchManager
import com.elmedor.MfLogger
import com.elmedor.StringTransformer
import com.elmedor.StyleTransformType
import com.elmedor.casinog.App
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.Configuration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object MfLobbyServiceExt {

    /**
     * Constructing a rule starts its timer at once; timerDisposable holds that subscription so
     * resetRefreshRules can stop it.
     */
    data class IntervalRefreshRule(
        val categoryName: String,
        val refreshInterval: Int, // 0 means auto refresh every full hour
        var timerDisposable: Disposable? = null
    ) {
        init {
            // In the first five seconds of a minute the first tick is pushed back 5 more seconds,
            // and a random 0..rapidRefreshInterval seconds is added so rules do not all fire
            // together; rapidRefreshInterval reads the config here, at construction.
            val additionalStartDelay = if (Calendar.getInstance().get(Calendar.SECOND) < 5) 5 else 0
            val randomDelay = (0..rapidRefreshInterval).random()
            val startOffset = additionalStartDelay + randomDelay
            val secondsUntilTick = secondsUntilNextTick(refreshInterval)
            // Example at 12:17:03 with interval 15: secondsUntilNextTick gives 60*(15-17%15)=780,
            // so with a random 40 the delay is 780+0+40=820 seconds, landing just after 12:30.
            val delayTime = secondsUntilTick + startOffset
            // An interval of 0 means hourly, so it becomes 60 minutes; the value is in minutes and
            // is converted to seconds for Observable.interval.
            val intervalTime = (if (refreshInterval.toLong() == 0L) 60 else refreshInterval).toLong()

            MfLogger.infoLog(
                MfLogger,
                LogModule.CCMS,
                messageBuilder = { "\nSet timer for $categoryName with interval of ${intervalTime}min. \nFirst tick after: ${secondsUntilTick / 60} min and $startOffset sec" }
            )
            MfLogger.infoLog(MfLogger, LogModule.CCMS, messageBuilder = { "firstTickAfter: $delayTime sec" })
            // The first emission comes after delayTime seconds, then one every intervalTime
            // minutes; each tick refetches only this rule's category. The error handler only logs,
            // and in RxJava an error ends the interval stream.
            timerDisposable =
                Observable.interval(delayTime.toLong(), TimeUnit.MINUTES.toSeconds(intervalTime), TimeUnit.SECONDS)
                    .subscribe({
                        MfLogger.infoLog(
                            MfLogger,
                            LogModule.CCMS,
                            messageBuilder = { "Request update of $categoryName" }
                        )
                        MfGamesService.fetchCategories(listOf(categoryName), true)
                    }, {
                        MfLogger.failLog(
                            MfLogger,
                            LogModule.CCMS,
                            messageBuilder = { "Error in timer for category: $categoryName: ${it.message}" }
                        )
                    })
        }

        /**
         * Calculates remaining number of seconds until timer should be triggered for the first time.
         * @param refreshInterval - refresh interval in minutes from [0, 60)
         * @return rounded down to minutes value in seconds until first timer tick
         */
        private fun secondsUntilNextTick(refreshInterval: Int): Int {
            // The current second is ignored, so the result is whole minutes; the caller's start
            // offset supplies the seconds.
            val minutesPastHour = Calendar.getInstance().get(Calendar.MINUTE)
            // Interval 0 aims at the next full hour (minute 17 gives 43). Otherwise it aims at the
            // next multiple of the interval, and a minute already on a multiple waits a full
            // interval (minute 30, interval 15 gives 15). The division needs a non-zero interval,
            // which the 0 branch guarantees.
            val minutesUntilNextTick =
                if (refreshInterval == 0) (60 - minutesPastHour) else (refreshInterval - minutesPastHour % refreshInterval)
            return 60 * minutesUntilNextTick
        }
    }

    /**
     * The lobby service instance is fetched only on first use, in loadRefreshRules.
     */
    private val lobbyServiceDelegate = lazy { MfLobbyService.getInstance() }

    /**
     * When set and holding lobby contents, this document is read first and selects the dynamic
     * transform.
     */
    private var configDoc: ACMSConfigurationDoc? = null
    /**
     * Read only when configDoc or its lobby contents is null.
     */
    private var fallbackConfig: ACMSConfigurationDoc? = null

    private val refreshRules: MutableList<IntervalRefreshRule> = mutableListOf()
    private val presentedLobbies = mutableSetOf<String>()

    private val lobbyService get() = lobbyServiceDelegate.value

    /**
     * On login, every presented mark is dropped except "casino-lobby-bar" and "casino", which are
     * restored if they were set. Logout drops all marks.
     */
    private val eventListener: EventListener = object : EventListener() {
        override fun onEventLogin(host: String) {
            val hadLobbyBar = isPresented("casino-lobby-bar")
            val hadFullLobby = isPresented("casino")

            clearPresentedLobbies()

            if (hadLobbyBar) {
                markPresented("casino-lobby-bar")
            }
            if (hadFullLobby) {
                markPresented("casino")
            }
        }

        override fun onEventLogout() {
            clearPresentedLobbies()
        }
    }

    /**
     * Array of rules for auto-reload of categories based on information in ACMS configuration
     */
    val getRefreshRules: List<IntervalRefreshRule>
        get() = refreshRules

    /* splits dotted key path segments into single keys */
    private fun splitKeyPath(vararg keyPath: String?): Array<String> {
        // Null segments are skipped, and each segment is split on dots, so ("cfg", "a.b") becomes
        // ["cfg", "a", "b"].
        val res = mutableListOf<String>()
        keyPath.forEach { kp ->
            if (kp != null) {
                StringUtils.tokenize(kp, ".").forEach {
                    res.add(it)
                }
            }
        }
        return res.toTypedArray()
    }

    @JvmStatic
    fun getConfigValue(vararg keyPath: String): JsonElement? {
        // Requests for just "cfg" or for no key are reported but not refused; an empty key path
        // reaches the else branch and returns null.
        if (keyPath.size == 1 && keyPath[0] == "cfg" || keyPath.isEmpty()) {
            CrashReporter.recordException(IllegalArgumentException("Do not request all of [cfg] or Lobby Contents!"))
        }
        // The transform type depends only on configDoc, so values served from the fallback
        // contents use the static transform.
        val transformType = when (configDoc?.lobby?.contents) {
            null -> StyleTransformType.STATIC_TRANSFORM
            else -> StyleTransformType.DYNAMIC_TRANSFORM
        }

        val lobbyContents =
            configDoc?.lobby?.contents ?: fallbackConfig?.lobby?.contents

        val value: JsonElement? = when {
            // Several keys are flattened through splitKeyPath; a single key is passed whole to
            // getElementByPath.
            keyPath.size > 1 -> MfJson.getElement(lobbyContents, *splitKeyPath(*keyPath))
            keyPath.size == 1 -> MfJson.getElementByPath(lobbyContents, keyPath[0])
            else -> null
        }
        return value?.let {
            // Transforms work on the value MfJson.deepCopy returns. Objects return
            // transformObject's result, arrays are transformed in place and returned, string
            // primitives are rewrapped, and other values come back unchanged.
            val copy = MfJson.deepCopy(it)
            when {
                copy.isJsonObject -> StringTransformer.transformObject(copy.asJsonObject, transformType)
                copy.isJsonArray -> {
                    StringTransformer.transformArray(copy.asJsonArray, transformType)
                    copy
                }
                copy.isJsonPrimitive && copy.asJsonPrimitive.isString ->
                    JsonPrimitive(
                        StringTransformer.transformString(
                            copy.asString,
                            transformType
                        )
                    )

                else -> copy
            }
        }
    }

    /**
     * Reads the transformed URL of a web popup from the CCMS config.
     *
     * @param popupName - as one would expect it from Lobby Popup
     * @return transformed URL
     */
    @JvmStatic
    fun getWebPopupUri(popupName: String): String {
        // A popup name containing dots becomes several keys after splitting; a missing entry
        // yields an empty string.
        return MfJson.asStringOr(getConfigValue("web-popup", popupName, "uri"), "")
    }

    @JvmStatic
    val requestParams: Map<String, String>
        get() {
            val ramService = MfRAMService.getInstance()
            // linkedMapOf keeps this insertion order. "locale" and "l" carry the same language,
            // and with Vegas branding the country is forced to "de".
            return linkedMapOf(
                "pathname" to GameLaunchManager.getCcmsPath(),
                "platform" to "4",
                "locale" to App.getSimpleLanguage(),
                "l" to App.getSimpleLanguage(),
                "country" to if (ramService.withVegasBrandingActive()) "de" else ramService.getGeoCountryCode()
                    .lowercase(
                        Locale.ROOT
                    ),
                "h" to AppFlavorHelper.getFlavor().toString(),
                "site" to Configuration.getSiteId().swigValue().toString(),
            )
        }

    @JvmStatic
    fun resetRefreshRules() {
        // Each timer is disposed before the list is cleared, so cleared rules stop requesting
        // fetches.
        MfLogger.infoLog(MfLogger, LogModule.CCMS, messageBuilder = { "resetRefreshRules()" })
        refreshRules.forEach { it.timerDisposable?.dispose() }
        refreshRules.clear()
    }

    @JvmStatic
    fun updateFallbackConfig(doc: ACMSConfigurationDoc?) {
        fallbackConfig = doc
    }

    @JvmStatic
    fun updateConfigDoc(doc: ACMSConfigurationDoc?) {
        configDoc = doc
    }

    fun isPresented(type: String): Boolean {
        return presentedLobbies.contains(type)
    }

    fun markPresented(type: String) {
        MfLogger.infoLog(this, LogModule.LOBBIES, messageBuilder = { "Set $type presented." })
        // presentedLobbies is a set, so marking the same type twice has no extra effect.
        presentedLobbies += type
    }

    fun clearPresentedLobbies() {
        presentedLobbies.clear()
    }

    /**
     * Creates an array with refresh rules for categories based on information in ACMS configuration.
     */
    fun loadRefreshRules() {
        // Runs only while the list is empty, so a second call cannot start duplicate timers; call
        // resetRefreshRules first to rebuild.
        if (refreshRules.isEmpty() && MfRAMService.getInstance().isWithCasino() && FeatureFlags.isEnabled()) {
            lobbyService.getGamesArray().forEach { entry ->
                val game = MfJson.asObject(entry).entrySet().firstOrNull() ?: return@forEach
                val category = game.key
                val content = game.value

                // A missing visibility flag counts as hidden.
                val isVisible =
                    MfJson.asBoolean(MfJson.getElementByPath(content, "visibility"), false)

                if (isVisible) {
                    // TODO: make function to verify also that "refresh" is presented
                    val refreshConfig: JsonElement? =
                        MfJson.getElementByPath(content, "refresh")
                    refreshConfig?.let {
                        // A missing interval gives -1, and Kotlin's % keeps the dividend's sign,
                        // so it stays -1 and is rejected; 75 becomes 15.
                        val minutes =
                            MfJson.getIntByPath(it, "interval", -1) % 60
                        if (minutes in 0..59) {
                            // This rounds down to a multiple of 5 and maps anything above 20 to
                            // 30, so 3 gives 0 (hourly), 23 gives 20, 25 gives 30 and 59 gives 30.
                            // Each result divides 60.
                            var refreshInterval = minutes / 5 * 5
                            if (refreshInterval > 20) refreshInterval = 30
                            val config = IntervalRefreshRule(category, refreshInterval)
                            refreshRules.add(config)
                        }
                    }
                }
            }
        }
    }

    /**
     * Name of the performance consent parameter.
     */
    @JvmStatic
    fun getPerformanceConsentParam(): String {
        // "performance_consent.param" is split into separate keys under "cfg"; a missing value
        // gives the default name.
        return MfJson.asStringOr(
            getConfigValue("cfg", "performance_consent.param"),
            "ng_performance_consent"
        )
    }

    /**
     * API key for the health counters.
     */
    fun getHealthCountersApiKey(): String {
        return MfJson.asStringOr(
            getConfigValue("cfg", "healthCounters.apiKey"),
            ""
        )
    }

    private val rapidRefreshInterval: Int
        get() {
            val rapidRefreshInterval = MfJson.asInt(
                getConfigValue("cfg", "rapidRefreshAddOn"),
                defaultValue = 90
            )
            // A negative configured value falls back to 90, which keeps the random range in
            // IntervalRefreshRule valid.
            return if (rapidRefreshInterval >= 0) {
                rapidRefreshInterval
            } else {
                90 //fallback
            }
        }

    @JvmStatic
    val gameLoadedFallbackInterval: Long
        get() {
            return MfJson.asLong(
                getConfigValue(
                    "cfg",
                    "ugc.withGameLoadedFallbackInterval"
                ),
                defaultValue = 480
            )
        }

    val winningsBalanceTarget: Long
        get() {
            return MfJson.asLong(
                getConfigValue(
                    "cfg",
                    "withWinningsNotification.balanceTarget"
                ),
                defaultValue = 500_000
            )
        }

    val winningsThrottleMillis: Long
        get() {
            return MfJson.asLong(
                getConfigValue(
                    "cfg",
                    "withWinningsNotification.throttleMillis"
                ),
                defaultValue = -1
            )
        }

    @JvmStatic
    val gameSelectUrl
        get() = (if (MfRAMService.getInstance().isPROD()) {
            "acms.acms-flutter.com"
        } else {
            "acms.dev.acms-flutter.com"
        }).let { defaultHost ->
            val cfgHost = getConfigValue("cfg", "withNGProxy")
            Pair(
                cfgHost?.let { MfJson.getStringByPath(it, "host") } ?: defaultHost,
                cfgHost?.let { MfJson.getStringByPath(it, "path") } ?: "/ng-proxy/v1"
            )
        }.let {
            "https://${it.first}${it.second}/clbservice/games/select/all"
        }
}
