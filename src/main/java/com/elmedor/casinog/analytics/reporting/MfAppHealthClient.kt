/*
 * Collects app health metrics and posts each one as a JSON message, built by HealthEndpoint, to a
 * health backend, one at a time. Counter records that carry a tracking key are merged in
 * pendingData and sent later, when the throttle fires or when the repeating timer runs. Keyless
 * counters, timings, failures and results become messages straight away. Every message goes
 * through sendHealthMessage into a synchronized queue, and sendNextMessage posts only the head of
 * that queue, moving on only after an HTTP 200. Connection changes and the periodic timer restart
 * a stalled queue, and the shared instance comes from the companion's getOrCreateInstance.
 */
package com.elmedor.casinog.analytics.reporting

import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import com.elmedor.AppHealthMetric
import com.elmedor.ApiConfig
import kotlinx.coroutines.CoroutineScope
import com.elmedor.HealthEndpoint
import com.elmedor.HealthReportData
import retrofit2.Retrofit
import com.elmedor.HttpUtils
import com.elmedor.JsonPostService
import com.elmedor.LaunchErrorReport
import com.elmedor.LogLevel
import com.elmedor.MfLogger
import com.elmedor.PageWindow
import com.elmedor.MainThreadRunner
import com.elmedor.Throttler
import kotlinx.coroutines.cancel
import com.elmedor.casinog.App
import kotlinx.coroutines.launch
import com.elmedor.library.Library
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.PYRConnectionStatus
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MfAppHealthClient {
    /**
     * Kotlin runs initializers in declaration order, so scope, pendingData and pendingMessages are
     * still unset while this block runs. It works only because neither the timer nor the listener
     * calls into them here; don't call flushAndSend directly from this block.
     */
    init {
        // The first run comes after FLUSH_INTERVAL and then repeats at that period, so merged
        // counters wait at most about 3.5 minutes even if the throttle never fires.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                flushAndSend()
            }
        }, FLUSH_INTERVAL, FLUSH_INTERVAL)

        // Any connection-state change while WWAN or WiFi is reachable retries the queue head,
        // which restarts sending after a failure or an offline period.
        Notifications.addListener(
            Notifications.NotificationType.CONNECTION_STATE_CHANGE
        ) { _: Bundle?, _: Fragment? ->
            if (isConnected) sendNextMessage()
        }
    }

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Caches the last gate value read by isCountersEnabled; sendHealthMessage reads this cached
     * value instead of asking the gate again.
     */
    private var countersEnabled = false

    /**
     * Keyed by trackingKey; each entry collects records for that key until flushPending sends it
     * and removes it.
     */
    private val pendingData = ConcurrentHashMap<String, PageWindow>()

    // Health reports are sent sequentially, one at a time.
    // Once the message is successfully sent (HTTP 200), we proceed to the next one
    private val pendingMessages: MutableList<String> =
        Collections.synchronizedList(mutableListOf())

    /**
     * True while a request is in flight; it is written from request callbacks and read from other
     * threads, hence volatile.
     */
    @Volatile
    private var flushing = false

    /**
     * Each accepted counter record triggers this. The block re-checks the gate on IO and cancels
     * its own coroutine when counters are off, leaving pendingData untouched.
     */
    private val flushThrottle = Throttler(5_000L) {
        scope.launch {
            if (!isCountersEnabled()) {
                cancel()
                return@launch
            }
            flushPending()
        }
    }

    /**
     * Shares the instance monitor with recordCounterAt, so no record can merge into an entry
     * between its send and its removal.
     */
    @Synchronized
    private fun flushPending() {
        val iterator = pendingData.entries.iterator()
        while (iterator.hasNext()) {
            val (_, data) = iterator.next()
            sendDelta(data)
            iterator.remove()
        }
    }

    private fun sendDelta(data: PageWindow) {
        if (!isCountersEnabled()) return
        // "delta" from baseOffset comes first, and lastOrNull then keeps the later value for each
        // key. So a "delta" in attributes wins: baseOffset 3 with attributes {delta=5} gives
        // delta=5. distinct drops identical pairs.
        val deltaAttributes = (mapOf("delta" to data.baseOffset).asSequence() + data.attributes.asSequence())
            .distinct()
            .groupBy({ it.key }, { it.value })

        sendHealthMessage(HealthEndpoint.buildMessage(data.owner, deltaAttributes.mapValues { (_, v) -> v.lastOrNull() ?: "" }))
    }

    private fun sendTiming(data: PageWindow) {
        // Same merge as sendDelta, but with "time" taken from data.count, which attributes can
        // override.
        val attributes = (mapOf("time" to data.count).asSequence() + data.attributes.asSequence())
            .distinct()
            .groupBy({ it.key }, { it.value })

        sendHealthMessage(HealthEndpoint.buildMessage(data.owner, attributes.mapValues { (_, v) -> v.lastOrNull() ?: "" }))
    }

    /**
     * Queues the message on IO, mirrors it to the analytics delegate on the main thread, then
     * tries to send the queue head.
     */
    private fun sendHealthMessage(message: String) {
        scope.launch {
            if (!countersEnabled) return@launch
            pendingMessages.add(message)
            MainThreadRunner.run {
                Library.consumerDependencyProvider.analyticsDelegate?.reportHealthCounter(message)
            }
            sendNextMessage()
        }
    }

    /**
     * Sends only the first message from the pending queue.
     *
     * This ensures that health messages are sent one at a time.
     * The next message is sent from the post-success callback, which is invoked only when
     * the backend has successfully processed the message (HTTP 200).
     *
     * If the request fails or the backend returns other statuses (e.g., 5xx, 4xx), the message
     * stays in the queue and is sent again on the next attempt.
     */
    @Synchronized
    private fun sendNextMessage() {
        // The message stays queued; the next connection change, timer run or successful send
        // retries it.
        if (flushing || !isConnected) return
        pendingMessages.firstOrNull()?.let {
            // Set before enqueueing so that overlapping calls return early until handle clears it.
            flushing = true
            MfLogger.infoLog(this, LogModule.Health, LogLevel.WARNING) { "Recording message: $it" }
            getApi().postJson(it).enqueue(object : Callback<Void?> {
                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    MfLogger.infoLog(this, LogModule.Health, LogLevel.ERROR) {
                        "Health report NOT recorded. Message: ${t.message}"
                    }
                    handle(false)
                }

                override fun onResponse(
                    call: Call<Void?>,
                    response: Response<Void?>
                ) {
                    MfLogger.infoLog(this, LogModule.Health) { "Health report recorded. Code: ${response.code()}" }
                    // Only exactly 200 counts as success; any other code, 204 included, leaves the
                    // head queued.
                    handle(response.code() == 200)
                }

                // On success it drops the head and chains to the next message; on failure it only
                // clears the flag, so the same head is retried later.
                private fun handle(success: Boolean) {
                    if (success) {
                        if (pendingMessages.isNotEmpty()) {
                            pendingMessages.removeFirst()
                        }
                        flushing = false
                        sendNextMessage()
                    } else {
                        flushing = false
                    }
                }
            })
        }
    }

    fun recordWithInfo(name: AppHealthMetric, delta: Long, info: HealthReportData) {
        // Wraps each part in parentheses and joins them with underscores, e.g. "(m)_(a)_(b)_(c)".
        // Records with the same four parts merge into one pending entry.
        val trackingKey =
            "(${name.description()})_(${info.firstKeyPart()})_(${info.secondKeyPart()})_(${info.thirdKeyPart()})"
        recordCounter(name, delta, info.attributes(), trackingKey)
    }

    fun isCountersEnabled(): Boolean {
        // Reads the gate on every call, defaulting to false, and refreshes the cached flag.
        countersEnabled = MfFeatureGate.isEnabledWithDefault("healthCounters", false)
        return countersEnabled
    }

    /**
     * Timer path: sends merged counters, then retries the queue head even when no connection
     * change has arrived.
     */
    private fun flushAndSend() {
        flushPending()
        if (pendingMessages.isNotEmpty()) {
            sendNextMessage()
        }
    }

    fun recordCounter(
        name: AppHealthMetric,
        delta: Long,
        details: Map<String, Any>,
        trackingKey: String?
    ) {
        recordCounterAt(name, delta, details, trackingKey, null)
    }

    @Synchronized
    fun recordCounterAt(
        name: AppHealthMetric,
        delta: Long,
        details: Map<String, Any>?,
        trackingKey: String?,
        timeStamp: Long?
    ) {
        // The gate is checked before the throttle, so disabled counters neither trigger flushes
        // nor accumulate.
        if (!isCountersEnabled()) return
        flushThrottle.trigger()

        if (trackingKey != null) {
            val existing = pendingData[trackingKey]
            if (existing != null) {
                // Later records under an existing key pass only the delta; their details are not
                // used.
                pendingData[trackingKey] = PageWindow(existing, delta)
            } else {
                pendingData[trackingKey] =
                    PageWindow(name, delta, attributes = details ?: mapOf())
            }
        } else {
            // Without a key nothing is merged, and the record is sent immediately.
            val pageWindow = PageWindow(name, delta, attributes = details ?: mapOf())
            sendDelta(pageWindow)
        }
    }

    fun recordTimer(
        name: AppHealthMetric,
        duration: Long,
        details: Map<String, Any>?,
        error: LaunchErrorReport?
    ) {
        if (!isCountersEnabled()) return
        val detailsMap = details ?: mapOf()
        val errorMap = if (error != null) {
            error.attributes().asSequence()
                .distinct()
                .groupBy({ it.key }, { it.value })
                .mapValues { (_, v) -> v.joinToString(",") }
        } else {
            mapOf()
        }
        // Values for duplicate keys are comma-joined: details {k=a} with error {k=b} gives
        // k="a,b". Identical pairs collapse, so {k=a} twice gives "a".
        val errorWithDetails = (detailsMap.asSequence() + errorMap.asSequence())
            .distinct()
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, v) -> v.joinToString(",") }

        val pageWindow = PageWindow(name, 1, duration, errorWithDetails)
        sendTiming(pageWindow)
    }

    fun recordFailure(name: AppHealthMetric, details: MutableMap<String, Any?>) {
        // Only this method honours reportingSuppressed. It also writes success and delta into the
        // caller's map.
        if (!isCountersEnabled() || reportingSuppressed) return
        details["success"] = false
        details["delta"] = 1

        sendHealthMessage(HealthEndpoint.buildMessage(name, details))
    }

    fun recordResult(name: AppHealthMetric, info: HealthReportData, error: LaunchErrorReport?) {
        if (!isCountersEnabled()) return
        val baseCounters = if (error != null) {
            mapOf(
                "success" to false,
                "type" to "casino",
                "delta" to 1,
                "error" to error.attributes()
            )
        } else {
            mapOf(
                "success" to true,
                "type" to "casino",
                "delta" to 1
            )
        }

        // baseCounters comes first, so keys in info.attributes() override success, type and delta
        // through lastOrNull.
        val fullData =
            (baseCounters.asSequence() + info.attributes().asSequence()).distinct().groupBy({ it.key }, { it.value })
                .mapValues { (_, value) -> value.lastOrNull() ?: "" }

        sendHealthMessage(HealthEndpoint.buildMessage(name, fullData))
    }

    fun recordOccurrence(name: AppHealthMetric) {
        // Keyless, so it is sent at once, not merged.
        recordCounter(name, 1, mapOf(), null)
    }

    fun recordOutcome(name: AppHealthMetric, ok: Boolean) {
        recordCounter(name, 1, mapOf("success" to ok), null)
    }

    private val isConnected: Boolean
        get() {
            // Any status other than WWAN or WiFi reachability counts as offline and pauses
            // sending.
            val status = App.getInstance().getSrvAppDelegate().getConnectionStatus()
            return status == PYRConnectionStatus.PYRCS_ReachableViaWWAN ||
                    status == PYRConnectionStatus.PYRCS_ReachableViaWiFi
        }

    companion object accessor {
        private const val FLUSH_INTERVAL: Long = 210_000
        private var instance: MfAppHealthClient? = null
        /**
         * Companion-wide flag, toggled by disableReporting and enableReporting.
         */
        private var reportingSuppressed: Boolean = false
        private fun buildApi(): JsonPostService {
            // Throws if the HTTP client is null. Retrofit asks converter factories in the order
            // added, so ApiConfig's gets the first chance before lenient Gson.
            val client = HttpUtils.getHttpClient()!!
            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(ApiConfig.converterFactory())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setLenient()
                            .create()
                    )
                )
                .baseUrl(HealthEndpoint.baseUrl())
                .build()

            return retrofit.create(JsonPostService::class.java)
        }

        /**
         * Synchronized so that concurrent first calls create a single instance, along with its
         * timer and listener.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(): MfAppHealthClient {
            instance = instance ?: MfAppHealthClient()
            return instance!!
        }

        @JvmStatic
        fun getInstance(): MfAppHealthClient = getOrCreateInstance()

        /** Runs the block with the client when the counters gate is on; its result is ignored. */
        @JvmStatic
        fun withClient(function: (MfAppHealthClient) -> Any?) {
            withInstance { function(this) }
        }

        /**
         * Creates the instance if needed, then runs the block with it as receiver only when the
         * gate is on.
         */
        @JvmStatic
        fun withInstance(function: MfAppHealthClient.() -> Unit) {
            getOrCreateInstance().let {
                if (it.isCountersEnabled()) function(it)
            }
        }

        fun disableReporting() {
            reportingSuppressed = true
        }

        fun enableReporting() {
            reportingSuppressed = false
        }

        /**
         * Built lazily, on the first send.
         */
        private val apiService by lazy { buildApi() }

        private fun getApi(): JsonPostService {
            return apiService
        }

        /**
         * Reports whether a client exists without creating one.
         */
        fun hasInstance(): Boolean = instance != null
    }
}
