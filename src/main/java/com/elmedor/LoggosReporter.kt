/*
 * Sends error, feature-use and analytics reports to a Loggos endpoint through a LogUploader.
 * initialize must run first: it stores the target id, domain and tags, lazily creates the
 * uploader, preference store and connectivity check, and fills empty values from stored
 * preferences. It then saves the resolved values and enables reporting. Error and feature-use
 * reports turn each log entry that EvdeDexLogger.getLogs returns at VERBOSE into one JSON report.
 * Analytics reports turn each queued user event into one and also depend on an analytics
 * preference. Error reports are throttled to one per 100 ms.
 */
package com.elmedor

import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject

open class LoggosReporter {
    private val ONE_HUNDRED_MILLIS = 100L

    /**
     * Set only by initialize; until then reportError and reportFeatureUse return immediately.
     */
    private var isEnabled = false
    private var logUploader: LogUploader? = null
    private var prefs: PreferenceStore? = null
    private var isConnected: (() -> Boolean)? = null

    private var domain: String = ""
    private var targetId: String = ""
    private var tags: List<Pair<String, String>> = emptyList()

    /**
     * Zero lets the first error report through the 100 ms throttle.
     */
    private var lastErrorTime: Long = 0L

    private fun ensureDependencies() {
        if (logUploader == null) logUploader = LogUploader()
        if (prefs == null) prefs = PreferenceStore.getInstance()
        if (isConnected == null) isConnected = { NetworkState.isConnected() }
    }

    private val isAnalyticsEnabled: Boolean
        get() {
            // Relies on ensureDependencies having set prefs; an absent preference counts as
            // enabled.
            return isEnabled && prefs!!.getBoolean(
                "site_settings_sdk_analytics_enabled_preference_key",
                "appLevelPreferences", true)
        }

    private val canReportNow: Boolean
        get() {
            // Example: last error at 1,000 ms and now 1,100 gives a gap of 100, which is not above
            // 100, so reporting is skipped; at 1,101 it proceeds.
            val canReport: Boolean =
                (System.currentTimeMillis() - lastErrorTime) > ONE_HUNDRED_MILLIS
            if (!canReport) {
                EvdeDexLogger.logDebug(LOGGOS_TAG,
                    "Time since last error is less than 100 millis; no need to send to loggos")
            }
            return canReport
        }

    private fun upload(builder: ReportBuilder) {
        if (domain.isEmpty() || targetId.isEmpty()) {
            EvdeDexLogger.logWarning(LOGGOS_TAG,
                "Cannot upload; Loggos is not initialized.")
            return
        }

        // isConnected and logUploader are non-null here only because callers require isEnabled,
        // which initialize sets after ensureDependencies.
        if (!isConnected!!.invoke()) {
            EvdeDexLogger.logWarning(LOGGOS_TAG,
                "Cannot upload; no internet.")
            return
        }

        val reports = mutableListOf<JSONObject>()
        EvdeDexLogger.getLogs(LogSeverity.VERBOSE)
            .forEach { reports.add(builder.build(it)) }
        // A fresh ErrorUploadCallback means upload failures are only logged and never reach the
        // caller.
        logUploader!!.upload(domain, reports, tags, ErrorUploadCallback())
    }

    private fun validateDomainAndBrand() {
        if (domain.isEmpty()) {
            // Only empty fields are filled, so values passed to initialize take precedence over
            // stored ones; a missing preference yields empty again.
            domain = prefs!!.getString(PREF_KEY_LOGGOS_DOMAIN, PREF_MODE_DEFAULT_BRAND, "")
            EvdeDexLogger.logVerbose(LOGGOS_TAG,
                "validateDomainAndBrand: Got domain from preferences: $domain")
        }
        if (targetId.isEmpty()) {
            targetId = prefs!!.getString(PREF_KEY_LOGGOS_TARGET_ID, PREF_MODE_DEFAULT_BRAND, "")
            EvdeDexLogger.logVerbose(LOGGOS_TAG,
                "validateDomainAndBrand: Got targetId from preferences: $targetId")
        }
    }

    fun initialize(targetId: String, domain: String, tags: List<Pair<String, String>>) {
        this.targetId = targetId
        this.domain = domain
        this.tags = tags

        ensureDependencies()
        validateDomainAndBrand()

        EvdeDexLogger.logDebug(LOGGOS_TAG,
            "Saving Loggos domain (${this.domain}) and brandId (${this.targetId}) to Prefs.")
        // Persisted so that validateDomainAndBrand can recover these values later when the fields
        // are empty.
        prefs!!.putString(PREF_KEY_LOGGOS_DOMAIN, PREF_MODE_DEFAULT_BRAND, this.domain)
        prefs!!.putString(PREF_KEY_LOGGOS_TARGET_ID, PREF_MODE_DEFAULT_BRAND, this.targetId)
        isEnabled = true

        EvdeDexLogger.logInfo(LOGGOS_TAG,
            "Loggos initialized successfully.")
    }

    fun reportError() {
        if (!isEnabled || !canReportNow) return

        val builder = ReportBuilder(targetId)
        EvdeDexLogger.logInfo(LOGGOS_TAG,
            "Uploading error report to Loggos...")
        upload(builder)
        // Stamped even when upload returned early for missing configuration or no network, so
        // those attempts also start the 100 ms window.
        lastErrorTime = System.currentTimeMillis()
    }

    /**
     * Not throttled, unlike reportError.
     */
    fun reportFeatureUse() {
        if (!isEnabled) return

        val builder = ReportBuilder(targetId)
        EvdeDexLogger.logInfo(LOGGOS_TAG,
            "Uploading feature use report to Loggos...")
        upload(builder)
    }

    open fun uploadAnalyticsReport(
        analyticsMap: @JvmSuppressWildcards HashMap<String, Any?>,
        eventsQueue: LinkedBlockingQueue<UserEvent>,
        uploadListener: LogUploader.UploadListener
    ) {
        // Dependencies are created here, but isAnalyticsEnabled stays false until initialize has
        // set isEnabled.
        ensureDependencies()

        if (!isAnalyticsEnabled) {
            EvdeDexLogger.logInfo(
                LOGGOS_TAG,
                "Analytics is disabled. Do not send data to loggos")
            return
        }

        validateDomainAndBrand()
        if (domain.isEmpty() || targetId.isEmpty()) {
            EvdeDexLogger.logWarning(LOGGOS_TAG,
                "uploadAnalyticsReport: Cannot upload; Loggos is not initialized.")
            // The listener gets null reports here, while the disabled-analytics path above returns
            // without notifying it.
            uploadListener.onFailure(null, Throwable("Loggos is not initialized."))
            return
        }

        val builder = ReportBuilder(targetId)
        val reports: MutableList<JSONObject> = mutableListOf()
        // Iteration reads events without removing them, so the queue still holds them afterwards;
        // an empty queue still uploads an empty list.
        eventsQueue.forEach { event: UserEvent ->
            reports.add(builder.buildAnalytics(analyticsMap, event))
        }
        EvdeDexLogger.logInfo(LOGGOS_TAG,
            "uploadAnalyticsReport: Uploading analytics report to Loggos. Total event: ${reports.size}")
        // Wrapping makes certificate failures broadcast before the caller's listener hears of
        // them.
        logUploader!!.upload(domain, reports, tags, CertificateAwareCallback(uploadListener))
    }

    companion object {
        const val LOGGOS_TAG = "Loggos"
        internal const val PREF_KEY_LOGGOS_DOMAIN = "prefs_key_loggos_domain"
        internal const val PREF_MODE_DEFAULT_BRAND = "default_brand"
        internal const val PREF_KEY_LOGGOS_TARGET_ID = "prefs_key_loggos_targetid"
    }
}
