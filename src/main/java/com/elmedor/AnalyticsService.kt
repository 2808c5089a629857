/*
 * Queues user events, stamping each with its time and account id, and uploads them with a map of
 * device and app properties through the loggos uploader. initialize supplies the context, brand
 * and app id that the property map is built from. A batch is sent once ten events are queued or
 * when a logout or push-handling event arrives, and the sending flag keeps to one upload at a
 * time. When an upload fails because loggos is not initialized, the service reads a domain from
 * preferences, initializes loggos and retries, at most MAX_ATTEMPT times in a row.
 */
package com.elmedor

import android.content.Context
import android.os.Build
import android.text.TextUtils
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONObject

open class AnalyticsService {

    private lateinit var context: Context
    private lateinit var brandId: String

    /**
     * An empty string means not known yet, and brandAppId then fills it from preferences; a null
     * appId is returned as null with no lookup.
     */
    private var appId: String? = ""

    /**
     * Counts re-initialization retries; it is set back to zero on success or on any other failure.
     */
    private var failureCount: Int = 0
    private var enabled: Boolean = true
    /**
     * True while an upload is in flight; sendAnalytics does nothing while it is set, so a second
     * call cannot start an overlapping upload.
     */
    private var sending: Boolean = false

    /**
     * Empty until first needed, then a random UUID kept for the life of this object, even after
     * properties are cleared.
     */
    private var sessionId: String? = ""

    private val userProperties: HashMap<String, Any?> = HashMap()

    private val events: LinkedBlockingQueue<UserEvent> = LinkedBlockingQueue()


    /**
     * Looks in preferences, keyed by brandId, only when appId is empty and brandId is non-empty,
     * and stores the result so later reads skip the lookup.
     */
    private val brandAppId: String?
        get() {
            if (appId?.isEmpty() == true) {
                if (brandId.isNotEmpty()) {
                    EvdeDexLogger.logDebug(
                        TAG, "getBrandAppId: Missing appId, trying to get it from shared preference."
                    )
                    appId = PreferenceStore.getInstance().getString(APP_ID_PREFERENCE_KEY, brandId, "")
                }
            }

            return appId
        }

    private fun getOrCreateSessionId(): String? {
        if (sessionId?.isEmpty() == true) {
            sessionId = UUID.randomUUID().toString()
        }

        return sessionId
    }

    /**
     * Reads the loggos domain stored for this brand; without one the retry chain ends here with a
     * log line.
     */
    private fun initLoggosAndRetry(clearOnSuccess: Boolean) {
        val domain = PreferenceStore.getInstance().getString("loggos", brandId, null)
        if (!TextUtils.isEmpty(domain)) {
            val loggos = InfraManager.instance.loggos
            loggos.initialize(domain, brandId, ArrayList())

            // Incremented before the retry so onFailure's MAX_ATTEMPT check ends the loop: counts
            // 0 to 3 each allow a retry, and at 4 the count resets and retrying stops.
            failureCount++
            sendAnalytics(clearOnSuccess)
        } else {
            EvdeDexLogger.logDebug(
                TAG,
                "initLoggosAndRetry: Loggos domain not found. Cannot send analytics report."
            )
        }
    }

    /**
     * Fills the property map sent with every upload; an exception stops at that entry, so later
     * keys stay missing until the map is rebuilt.
     */
    private fun setUserProperties() {
        try {
            userProperties["hostAppName"] = brandAppId
            userProperties["hostAppVersion"] = getApplicationVersion(context)
            userProperties["sdkVersion"] = "5.20.1"
            userProperties["accountID"] = brandId
            userProperties["deviceApi"] = Build.VERSION.SDK_INT
            userProperties["language"] = Locale.getDefault().toString()
            userProperties["region"] = Locale.getDefault().country
            userProperties["geoip.timezone"] = TimeZone.getDefault().id
            userProperties["deviceFamily"] = Build.MANUFACTURER
            userProperties["deviceModel"] = Build.MODEL
            userProperties["deviceOS"] = DeviceInfo.getDeviceOsName()
            userProperties["deviceOSVersion"] = Build.VERSION.RELEASE
            userProperties["sessionId"] = getOrCreateSessionId()
        } catch (exception: Exception) {
            EvdeDexLogger.logWarningWithCause(
                TAG, "setUserProperties: Exception while mapping user properties.", exception
            )
        }
    }

    /**
     * Events of these two types flush the queue at once, whatever its size.
     */
    private fun isTerminalEvent(eventKey: Any?): Boolean {
        return eventKey == UserEventType.LOGOUT || eventKey == UserEventType.HANDLE_PUSH
    }

    fun initialize(context: Context, brandId: String, appId: String?) {
        this.context = context
        this.brandId = brandId

        this.appId = appId

        setUserProperties()
    }

    /**
     * A null event or disabled analytics drops the event with only a debug log.
     */
    open fun logUserEvent(event: UserEvent?) {
        try {
            if (!enabled || event == null) {
                EvdeDexLogger.logDebug(TAG, "logUserEvent: Analytics is disabled. Do not log event.")
                return
            }

            // Events logged before any brand is set carry an empty accountID; setBrandId can
            // replace it later.
            if (!::brandId.isInitialized) {
                EvdeDexLogger.logDebug(TAG, "logUserEvent: We don't have brandId yet. Use empty")
                brandId = ""
            }

            val rv = ArrayList<EventParameter>()
            rv.add(EventParameter("event_time", TimeUtils.now()))
            rv.add(EventParameter("accountID", brandId))

            // The added fields come first: an event with properties [a, b] is queued as
            // [event_time, accountID, a, b].
            val propertyList = rv.toTypedArray() + event.properties

            EvdeDexLogger.logDebug(
                TAG, "logUserEvent: Adding user event " + event.eventKey + " into the list."
            )
            events.add(
                UserEvent(
                    event.eventKey, *propertyList
                )
            )

            EvdeDexLogger.logDebug(TAG, "logUserEvent: Total events cached: " + events.size)

            // Nine ordinary events stay queued; the tenth sends them with clearOnSuccess false.
            if (events.size >= 10 || isTerminalEvent(event.eventKey)) {
                sendAnalytics(false)
            }
        } catch (exception: Exception) {
            EvdeDexLogger.logWarningWithCause(TAG, "logUserEvent: Failed to log user event: ", exception)
        }
    }

    /**
     * Rebuilds the property map if an earlier clearing upload emptied it; because that map is then
     * normally non-empty, a send can go out even with no queued events.
     */
    fun sendAnalytics(clearOnSuccess: Boolean) {
        if (userProperties.isEmpty()) {
            setUserProperties()
        }

        if (enabled && !sending && (!userProperties.isEmpty() || events.isNotEmpty())) {
            sending = true
            InfraManager.instance
                .loggos.uploadAnalyticsReport(userProperties, events, object : LogUploader.UploadListener {
                    override fun onFailure(messages: List<JSONObject?>?, error: Throwable?) {
                        EvdeDexLogger.logWarningWithCause(
                            TAG,
                            "sendAnalyticsDataToLoggos: onError: Failed to upload report",
                            error
                        )
                        sending = false
                        // Only this exact message leads to re-initialization; any other error ends
                        // the attempt.
                        if (error?.message.equals("Loggos is not initialized.")
                            && failureCount < MAX_ATTEMPT
                        ) {
                            initLoggosAndRetry(clearOnSuccess)
                        } else {
                            failureCount = 0
                        }
                    }

                    override fun onSuccess(response: String?) {
                        EvdeDexLogger.logInfo(
                            TAG,
                            "sendAnalyticsDataToLoggos: onSuccess: Uploaded report to Loggos for session: $sessionId"
                        )
                        sending = false
                        failureCount = 0
                        if (clearOnSuccess) {
                            // Clearing the properties too makes the next sendAnalytics rebuild
                            // them.
                            userProperties.clear()
                            events.clear()
                        } else {
                            // Removes the first ten queued events, or all if fewer; with thirteen
                            // queued, three remain for the next batch.
                            val uploadedEvents = 10
                            var count = uploadedEvents
                            while (events.isNotEmpty() && count > 0) {
                                events.poll()
                                count--
                            }
                        }
                    }
                })
        }
    }

    /**
     * A null or empty brand is ignored and the current one kept.
     */
    fun setBrandId(brandId: String?) {
        if (brandId?.isNotEmpty() == true) {
            this.brandId = brandId
        }
    }

    /**
     * Disabling stops new events and uploads, but events already queued stay in the queue.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        const val MAX_ATTEMPT = 4
        private const val TAG = "AnalyticsService"
        private const val APP_ID_PREFERENCE_KEY = "APP_ID_PREFERENCE_KEY"
    }
}
