// Stand-in for the Snowplow behavioural-analytics tracker that SnowplowTracker drives under project names
// (the tracker is served by no registry here). It keeps the configuration, subject and global contexts, and
// records and logs each tracked event; it sends nothing.
package com.elmedor

import android.content.Context
import android.util.Log
import android.webkit.WebView
import java.util.UUID
import java.util.concurrent.TimeUnit

enum class HttpMethod { GET, POST }

class EndpointConfig(val hostName: String, val httpMethod: HttpMethod)

class TrackerConfig(val appId: String) {
    var cookies = true
    var sessionContext = true
    var screenContext = true
    var deviceInfo = true
    var screenView = true

    fun setCookies(on: Boolean) = apply { cookies = on }
    fun setSessionContext(on: Boolean) = apply { sessionContext = on }
    fun setScreenContext(on: Boolean) = apply { screenContext = on }
    fun setDeviceInfo(on: Boolean) = apply { deviceInfo = on }
    fun setScreenView(on: Boolean) = apply { screenView = on }
}

class EmitterConfig

class TimeoutValue(val value: Long, val unit: TimeUnit)

class TimeoutConfig(val webViewTimeout: TimeoutValue, val sessionCookieTimeout: TimeoutValue)

class ConsentConfig(
    val legalBasis: LegalBasis,
    val documentId: String,
    val documentDescription: String,
    val documentVersion: String
)

/** A self-describing JSON: a schema and its data. */
open class ContextBase @JvmOverloads constructor(val schema: String, data: Any? = null) {
    var data: Any? = data
        private set

    fun setData(data: Any?): ContextBase = apply { this.data = data }

    override fun toString(): String = "{schema=$schema, data=$data}"
}

/** Contexts attached to every event under one tag. */
class StaticContext(val contexts: List<ContextBase>)

class SubjectBuilder {
    var userAgent: String? = null
        private set

    fun setUserAgent(userAgent: String) {
        this.userAgent = userAgent
    }
}

class ContextBuilder(contexts: Map<String, StaticContext>?) {
    val contexts = HashMap<String, StaticContext>(contexts ?: emptyMap())

    fun put(tag: String, context: StaticContext) {
        contexts[tag] = context
    }
}

abstract class TrackerEvent {
    val contexts: MutableList<ContextBase> = mutableListOf()

    fun setContexts(contexts: List<ContextBase>) {
        this.contexts.clear()
        this.contexts.addAll(contexts)
    }
}

class SelfDescribingEvent(val payload: ContextBase) : TrackerEvent() {
    override fun toString(): String = "SelfDescribingEvent($payload, contexts=$contexts)"
}

class PageView(val name: String, val id: UUID) : TrackerEvent() {
    override fun toString(): String = "PageView($name, $id, contexts=$contexts)"
}

class TrackerSubject(val userAgent: String?) {
    private var userIdValue: String? = null

    fun setUserId(userId: String) {
        userIdValue = userId
    }

    fun getId(): String? = userIdValue
}

class TrackerSession(val userId: String)

/** Holds the tracked events while not paused; nothing is sent. */
class TrackerEmitter(val endpoint: EndpointConfig) {
    val events: MutableList<TrackerEvent> = mutableListOf()
    var isPaused = false
        private set
    var isServerAnonymisation = false
        private set

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun setAnonymous(anonymous: Boolean) {
        isServerAnonymisation = anonymous
    }

    fun add(event: TrackerEvent) {
        synchronized(events) { events.add(event) }
    }
}

class SnowplowTrackerInstance(
    val namespace: String,
    val config: TrackerConfig,
    val emitter: TrackerEmitter,
    val subject: TrackerSubject,
    val contextMap: MutableMap<String, StaticContext>
) {
    /**
     * A fresh random user id for each tracker instance, unlike Snowplow, which keeps the session
     * user id stored on the device across app starts.
     */
    val session = TrackerSession(UUID.randomUUID().toString())
    var isAnonymous = false
        private set
    private var sessionEnabled = config.sessionContext

    fun hasSessionContext(): Boolean = sessionEnabled

    fun setAnonymous(anonymous: Boolean) {
        isAnonymous = anonymous
    }

    fun setSessionEnabled(enabled: Boolean) {
        sessionEnabled = enabled
    }

    /** Adds the global contexts to the event, records it with the emitter and logs it. */
    fun trackPayload(event: TrackerEvent) {
        contextMap.values.forEach { event.contexts.addAll(it.contexts) }
        emitter.add(event)
        Log.d("Snowplow", "$namespace -> ${emitter.endpoint.hostName}: $event")
    }
}

object SnowplowFactory {
    /**
     * Only the namespace, endpoint, tracker config, subject user agent and contexts are kept;
     * context, emitterConfig, timeoutConfig and consentConfig are ignored, whereas Snowplow's
     * createTracker applies each configuration it is given.
     */
    fun create(
        context: Context,
        namespace: String,
        endpoint: EndpointConfig,
        emitterConfig: EmitterConfig,
        trackerConfig: TrackerConfig,
        timeoutConfig: TimeoutConfig,
        consentConfig: ConsentConfig,
        subjectBuilder: SubjectBuilder,
        contextBuilder: ContextBuilder
    ): SnowplowTrackerInstance = SnowplowTrackerInstance(
        namespace,
        trackerConfig,
        TrackerEmitter(endpoint),
        TrackerSubject(subjectBuilder.userAgent),
        contextBuilder.contexts
    )

    /** Web stitching would hand the tracker's ids to the web view's tracker; there is none here. */
    fun enableWebStitching(view: WebView) {
        Log.d("Snowplow", "web stitching asked for ${view.url}")
    }
}
