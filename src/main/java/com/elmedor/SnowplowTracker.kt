/*
 * Turns analytics callbacks into self-describing events for one lazily built tracker instance.
 * Most callbacks fill a HashMap payload and pair it with an iglu schema URI. They pass it to
 * trackEvent, which wraps it, adds a user context when logged in plus any extra contexts, and
 * hands it to whatever createTracker returns. The class keeps two pieces of state: the cached
 * tracker and the disabled flag. While disabled is true, or global tracking is off, createTracker
 * returns null and every send becomes a no-op, but the cached instance is kept.
 */
package com.elmedor

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRLicense
import java.util.concurrent.TimeUnit

class SnowplowTracker(private val context: Context) : AnalyticsListener {
    /**
     * Assigned only inside createTracker, so it is built at most once and is never reset to null
     * by this class.
     */
    private var tracker: SnowplowTrackerInstance? = null
    /**
     * Set only by setDisabled. It hides the cached tracker from createTracker without discarding
     * it, so clearing the flag restores the same instance.
     */
    private var disabled = false

    private fun createTracker(): SnowplowTrackerInstance? {
        // The gate runs before the cache lookup, so an already built tracker is also withheld
        // while tracking is off or disabled.
        if (!AnalyticsTracker.isTrackingEnabled() || disabled) return null

        if (tracker == null) {
            // The one RAM-service value is read as minutes for both timeouts below, so 30 gives a
            // 30-minute web view timeout and a 30-minute session cookie timeout.
            val trackerTimeout = MfRAMService.getInstance().trackerTimeout()
            val endpoint = getTrackerEndpoint()

            val urlEndpoint = EndpointConfig(
                hostName = endpoint,
                httpMethod = HttpMethod.POST
            )

            // Cookies, session, screen and device contexts and automatic screen views are switched
            // off, so events carry only the contexts this class attaches.
            val trackerConfig = TrackerConfig("ng-mobile")
                .setCookies(false)
                .setSessionContext(false)
                .setScreenContext(false)
                .setDeviceInfo(false)
                .setScreenView(false)

            val emitterConfig = EmitterConfig()

            val subjectBuilder = SubjectBuilder().apply {
                // The user agent is lowercased, so brand "Foo" on Android 13 becomes
                // "foo/andr-4.1.2 android/13".
                setUserAgent(getUserAgent().lowercase())
            }

            val contextBuilder = ContextBuilder(null).apply {
                // The app entity context is registered under "snow-plow-app-entity", the same key
                // that add and remove use on the live tracker.
                put("snow-plow-app-entity", StaticContext(listOf(buildAppContext())))
            }

            val timeoutConfig = TimeoutConfig(
                    webViewTimeout = TimeoutValue(trackerTimeout, TimeUnit.MINUTES),
                    sessionCookieTimeout = TimeoutValue(trackerTimeout, TimeUnit.MINUTES)
            )

            // Consent is declared with a fixed document id and empty description and version.
            val privacyConfig = ConsentConfig(
                legalBasis = LegalBasis.CONSENT,
                documentId = "C96E878A-C7A3-4336-9103-EA27612002BA",
                documentDescription = "",
                documentVersion = ""
            )

            // Reached only on the first enabled call; later calls return the cached instance
            // without reading the endpoint or timeout again.
            tracker = SnowplowFactory.create(context, "qa1", urlEndpoint, emitterConfig, trackerConfig, timeoutConfig, privacyConfig, subjectBuilder, contextBuilder)
            MfLogger.warnLog(this, LogModule.SNOWPLOW) { "Mf - GAI SP Business Events created with endpoint: $endpoint" }
        }
        return tracker
    }

    private fun buildAppContext(): ContextBase {
        // EU builds always report the fixed EU license site, and other builds report the
        // configured site id.
        val siteId = if (LicenseProfile.isComEuBuild) {
            PYRLicense.PYRL_EU
        } else {
            Configuration.getSiteId()
        }
        // The values are read once when the context is built, so a later change of locale or play
        // mode shows up only after add rebuilds this context.
        val payload = HashMap<String, Any?>().apply {
            set("brandId", Configuration.getBrand().swigValue())
            set("siteId", siteId.swigValue())
            set("languageCode", Configuration.getLocaleCode())
            set("playMode", if (MfRAMService.getInstance().isPlayMoneyMode) "PM" else "RM")
            set("version", "3.74.13.71521")
        }

        return ContextBase("iglu:com.starsgroup/app/jsonschema/3-0-2", payload)
    }

    private fun getTrackerEndpoint(): String {
        val service = MfRAMService.getInstance()
        service.trackerDatabricksEndpoint()
        service.trackerKibanaEndpoint()

        // Only the trackerEndpoint value becomes the host name, converted with toString.
        val endpoint = service.trackerEndpoint()
        MfPreferences.getInstance()
        return endpoint.toString()
    }

    private fun getUserAgent(): String {
        val platform = "Android/${Build.VERSION.RELEASE}"
        return "${BuildFlavor.getBrandName()}/andr-4.1.2 $platform"
    }

    /**
     * A null or unlisted input type maps to "". trackInputFill treats that as a reason to send
     * nothing, while trackInputFocus still sends it as the fieldType.
     */
    private fun getInputTypeName(inputType: InputField.InputType?): String =
        when (inputType) {
            InputField.InputType.kBEInputType_text -> "text"
            InputField.InputType.kBEInputType_textarea -> "textarea"
            InputField.InputType.kBEInputType_number -> "number"
            InputField.InputType.kBEInputType_password -> "password"
            InputField.InputType.kBEInputType_date -> "date"
            InputField.InputType.kBEInputType_checkbox -> "checkbox"
            InputField.InputType.kBEInputType_radio -> "radio"
            InputField.InputType.kBEInputType_dropdown -> "dropdown"
            InputField.InputType.kBEInputType_range -> "range"
            InputField.InputType.kBEInputType_switch -> "switch"
            InputField.InputType.kBEInputType_comboList -> "comboList"
            InputField.InputType.kBEInputType_bundleControl -> "bundleControl"
            InputField.InputType.kBEInputType_listControl -> "listControl"
            InputField.InputType.kBEInputType_tel -> "tel"
            else -> ""
        }

    private fun logResumeState(isResumed: Boolean) {
        MfLogger.infoLog(this, LogModule.SNOWPLOW) {
            val state = if (isResumed) "Resume()" else "Pause()"
            // The tracker and emitter names read the field directly and show the cached instance
            // even while disabled. The flags below go through createTracker and are null while
            // disabled.
            val trackerName = tracker?.javaClass?.simpleName
            val emitterName = tracker?.emitter?.javaClass?.simpleName
            val isAnonymous = MfLogger.emojiForBoolean(createTracker()?.isAnonymous)
            val isSessionEnabled = MfLogger.emojiForBoolean(createTracker()?.hasSessionContext())
            val disabledState = MfLogger.emojiForBoolean(disabled)
            val isEmitterAnon = MfLogger.emojiForBoolean(createTracker()?.emitter?.isServerAnonymisation)
            "Mf - GAI Snowplow $state : 'Tracker: $trackerName', 'Emitter: $emitterName', 'Anonymous: $isAnonymous''Session Context: $isSessionEnabled''Disabled: $disabledState''Server Anonymisation: $isEmitterAnon'"
        }
    }

    private fun buildUserContext(): ContextBase? {
        // Only logged-in users get this context, holding just the real money balance from the
        // cashier.
        if (MfRAMService.getInstance().isLoggedIn) {
            val payload = HashMap<String, Any?>().apply {
                set("rmBalance", MfCashier.balanceEx.realMoneyBalance)
            }
            return ContextBase("iglu:com.starsgroup/user/jsonschema/1-0-0", payload)
        }
        return null
    }

    fun trackEvent(event: Pair<String, Map<String, Any?>>?, additionalContext: List<Pair<String, Map<String, Any?>>>?) {
        // Only a null event or the global switch stops the method here. When disabled, the event
        // is still built and logged, and the send below is skipped because createTracker returns
        // null.
        if (event == null || !SessionTracker.ANALYTICS_ENABLED) return

        val sdEvent = SelfDescribingEvent(ContextBase(event.first, event.second))
        val userContext = buildUserContext()
        val contexts = mutableListOf<ContextBase>()
        // The user context always comes first, followed by additional contexts in the order given.
        userContext?.let { contexts.add(it) }
        additionalContext?.forEach { contexts.add(ContextBase(it.first, it.second)) }

        sdEvent.setContexts(contexts)

        MfLogger.infoLog(this, LogModule.SNOWPLOW) {
            val payload = StringUtils.nullToEmpty(event.toString())
            val context = StringUtils.nullToEmpty(contexts.toString())
            val disabledState = MfLogger.emojiForBoolean(disabled)

            "Mf - GAI Snowplow event report: 'Event Payload: '$payload', Additional Contexts: '$context', Disabled:$disabledState'"
        }
        // Sends only when a tracker is available.
        if (createTracker() != null) {
            createTracker()?.trackPayload(sdEvent)
        }
    }

    // ================== Analytics Listener Methods ===================

    override fun setUserId(userId: String) {
        // Has no effect when no tracker is available. The id is stored on the tracker's subject.
        createTracker()?.subject?.setUserId(userId)
    }

    /**
     * Both getters return "" instead of null when no tracker is available or the value is missing.
     */
    override fun getUserId(): String = createTracker()?.subject?.getId() ?: ""

    override fun trackerId(): String = createTracker()?.session?.userId ?: ""

    override fun trackError(errorCode: String, errorReason: String?, errorContext: String?, fieldName: String?) {
        // The error code, reason and context pass through email redaction, while fieldName is
        // stored as given. Null optional arguments leave their keys out of the map.
        val error = HashMap<String, Any?>().apply {
            set("errorCode", StringUtils.redactEmails(errorCode))
            errorReason?.let { set("errorReason", StringUtils.redactEmails(it)) }
            errorContext?.let { set("errorContext", StringUtils.redactEmails(it)) }
            fieldName?.let { set("fieldName", it) }
        }
        trackEvent(Pair("iglu:com.starsgroup/error_view/jsonschema/3-0-1", error), null)

        // also count as a generic application error in App Health.
        MfAppHealthClient.withClient { client -> client.recordFailure(AppHealthMetric.Error, error) }
    }

    override fun trackAppInstall() {
        trackEvent(Pair("iglu:com.starsgroup/application_install/jsonschema/1-0-0", HashMap<String, Any?>()), null)
    }

    override fun trackAppOpen() {
        trackEvent(Pair("iglu:com.starsgroup/application_open/jsonschema/1-0-0", HashMap<String, Any?>()), null)
    }

    override fun trackButtonClick(buttonName: String, contexts: List<Pair<String, Map<String, Any?>>>?) {
        // replace removes every "sn." occurrence, not just a leading one, so "sn.login" becomes
        // "login".
        val analyticsName = buttonName.replace("sn.", "")
        val event = HashMap<String, Any?>().apply {
            set("buttonName", analyticsName)
        }
        val eventPair = Pair("iglu:com.starsgroup/button_click/jsonschema/1-0-0", event)
        // Copying into a new list turns a null contexts argument into an empty list.
        val listContexts = mutableListOf<Pair<String, Map<String, Any?>>>()
        contexts?.let { listContexts.addAll(it) }
        trackEvent(eventPair, listContexts)
    }

    override fun trackInputFill(fieldName: String, type: InputField.InputType?, field: InputField) {
        val inputType = getInputTypeName(type)
        if (inputType.isEmpty()) {
            return
        }
        val event = HashMap<String, Any?>().apply {
            set("fieldName", fieldName)
            set("fieldType", inputType)
            set("isAutoFilled", false)
            // For switches, boolInput is true only when the label equals "true" in any case. Text
            // and range fields add strInput only when the label is non-empty, and fieldErrors only
            // when labels is non-empty. Dropdowns always add strInput and add suggestions when
            // values is non-null. isAutoFilled is always false.
            when (type) {
                InputField.InputType.kBEInputType_switch -> set("boolInput", field.label.equals("true", ignoreCase = true))
                InputField.InputType.kBEInputType_text, InputField.InputType.kBEInputType_range -> {
                    if (field.label.isNotEmpty()) {
                        set("strInput", field.label)
                    }
                    val error = field.labels
                    if (error != null && error.isNotEmpty()) {
                        set("fieldErrors", error)
                    }
                }
                InputField.InputType.kBEInputType_dropdown -> {
                    set("strInput", field.label)
                    if (field.values != null) {
                        set("fieldSuggestions", field.values)
                    }
                }
                else -> {
                    // NOOP
                }
            }
        }
        val eventPair = Pair("iglu:com.starsgroup/input_fill/jsonschema/3-0-1", event)
        trackEvent(eventPair, null)
    }

    override fun trackInputFocus(fieldName: String, type: InputField.InputType?) {
        val inputType = getInputTypeName(type)
        val event = HashMap<String, Any?>().apply {
            set("fieldName", fieldName)
            set("fieldType", inputType)
        }
        val eventPair = Pair("iglu:com.starsgroup/input_focus/jsonschema/1-0-0", event)
        trackEvent(eventPair, null)
    }

    override fun trackLinkClick(url: String) {
        val event = HashMap<String, Any?>().apply {
            set("destinationUrl", url)
        }
        val eventPair = Pair("iglu:com.starsgroup/link_click/jsonschema/2-0-0", event)
        trackEvent(eventPair, null)
    }

    override fun trackTab(tabName: String) {
        // Every tab under the poker prefix collapses to one name, so "sn.poker.cash" becomes
        // "sn.poker" and then "poker".
        val name = if (tabName.startsWith("sn.poker")) { "sn.poker" } else {tabName}
        val analyticsTabName = name.replace("sn.", "")
        val event = HashMap<String, Any?>().apply {
            set("tabName", analyticsTabName)
        }
        val eventPair = Pair("iglu:com.starsgroup/tab_click/jsonschema/1-0-0", event)
        trackEvent(eventPair, null)
    }

    override fun trackResults(inputField: InputField) {
        val event = HashMap<String, Any?>()
        val eventPair = Pair("iglu:com.starsgroup/results_view/jsonschema/2-0-0", event)
        // The map is filled after the Pair is built, and the Pair holds the same map, so these
        // entries are sent. The field's items become the additional contexts.
        event["userInput"] = inputField.label
        event["totalResults"] = inputField.size
        trackEvent(eventPair, inputField.items)
    }

    override fun trackWebViewEvents(view: WebView) {
        // Web stitching needs both global tracking and the feature flag. It does not consult the
        // disabled flag.
        if (AnalyticsTracker.isTrackingEnabled() && FeatureFlag.TRACKER_WEB_STITCHING_ENABLED.on()) {
            view?.let { SnowplowFactory.enableWebStitching(it) }
        }
    }

    override fun trackScreen(screenName: String, context: Pair<String, Map<String, Any?>>?) {
        // Screen views bypass trackEvent, so they carry no user context, only the optional context
        // argument.
        if (SessionTracker.ANALYTICS_ENABLED) {
            val analyticsName = screenName.replace("sn.", "")
            var scene = MfLobbyService.getInstance().getAnalyticsScreenName(analyticsName)
            // A ".menu" suffix becomes "-home", and bare "casino" or "sports" also gain "-home",
            // so "casino.menu" and "casino" both end as "casino-home".
            if (scene.contains(".menu")) {
                scene = scene.replace(".menu", "-home")
            }
            scene = when {
                scene == "casino" -> scene + "-home"
                scene == "sports" -> scene + "-home"
                else -> scene
            }
            // The page view id is derived from the raw screenName, including any "sn." prefix, so
            // the same screen always gets the same id.
            val event = PageView(scene, UuidGenerator.nameBasedUuid(screenName)).apply {
                context?.let { this.contexts.add(ContextBase(it.first, it.second)) }
            }
            if (createTracker() != null) {
                MfLogger.infoLog(this, LogModule.SNOWPLOW) {
                    val disabledState = MfLogger.emojiForBoolean(disabled)
                    "Mf - GAI Snowplow event report: 'Event Screen name: $scene', Disabled: $disabledState'"
                }
                createTracker()?.trackPayload(event)
            }
        }
    }

    override fun pause() {
        // The emitter is paused or resumed first, and then the resulting state is logged.
        createTracker()?.emitter?.pause()
        logResumeState(false)
    }

    override fun resume() {
        createTracker()?.emitter?.resume()
        logResumeState(true)
    }

    override fun add(context: String) {
        // The argument is ignored. The app context is rebuilt and stored under the fixed key,
        // which refreshes values such as language and play mode.
        createTracker()?.contextMap?.set("snow-plow-app-entity", StaticContext(listOf(buildAppContext())))
    }

    override fun remove(name: String) {
        // The argument is ignored, and the fixed app entity key is always the one removed.
        createTracker()?.contextMap?.remove("snow-plow-app-entity")
    }

    override fun setDisabled(disabled: Boolean) {
        // Changes only the flag, and the cached tracker and its emitter are left untouched.
        this.disabled = disabled
        MfLogger.infoLog(this, LogModule.SNOWPLOW) {
            val trackerName = tracker?.javaClass?.simpleName
            val emitterName = tracker?.emitter?.javaClass?.simpleName
            val disabledState = MfLogger.emojiForBoolean(disabled)

            "Mf - GAI Snowplow Disable() : 'Tracker: $trackerName', 'Emitter: $emitterName', 'Disabled: $disabledState'"
        }
    }

    override fun setAnonymous(anonymous: Boolean) {
        val tracker = createTracker()
        tracker?.setAnonymous(anonymous)
        // The session context is turned back on regardless of the anonymous value, and the emitter
        // receives the same anonymous flag as the tracker.
        tracker?.setSessionEnabled(true)
        tracker?.emitter?.setAnonymous(anonymous)
    }
}
