/*
 * Implements the app's analytics delegate on top of Firebase Analytics. Each tracker keeps its own
 * parameters, starting with its tracker id under "&tid", while the builders make fresh maps of hit
 * fields; send merges the two and logs one Firebase event. The opt-out flag lives in the outer
 * object and is read on every send, so one call to setAppOptOut silences every tracker, old or
 * new.
 */
package com.elmedor

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.elmedor.library.delegate.AnalyticsTrackerDelegate
import com.elmedor.library.delegate.EventBuilderDelegate
import com.elmedor.library.delegate.GoogleAnalyticsDelegate
import com.elmedor.library.delegate.ScreenViewBuilderDelegate
import com.elmedor.library.delegate.TimingBuilderDelegate

/**
 * Stand-in for the Google Analytics SDK, which is not part of this build: trackers build their hit
 * parameters as the callers expect and hand each sent hit to Firebase Analytics, as an event named by
 * the hit type with the hit's parameters (the tracker's with it); the app's opt-out stops the hits.
 */
class GoogleAnalyticsStandIn(context: Context) : GoogleAnalyticsDelegate {

    /**
     * Created when the first hit is sent, not when this object is made.
     */
    private val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    private var appOptOut = false

    /**
     * Each call makes a new tracker with its own parameters, even for a tracker id already used.
     */
    override fun newTracker(trackerId: String): AnalyticsTrackerDelegate = Tracker(trackerId)

    override fun setLocalDispatchPeriod(period: Int) {}

    override fun setAppOptOut(optOutEnabled: Boolean) {
        appOptOut = optOutEnabled
    }

    override fun getAppOptOut(): Boolean = appOptOut

    private inner class Tracker(trackerId: String) : AnalyticsTrackerDelegate {
        private val params = hashMapOf("&tid" to trackerId)

        override fun enableAutoActivityTracking(enableTracking: Boolean) {}

        override fun enableExceptionReporting(enableReporting: Boolean) {}

        override fun setScreenName(name: String) {
            // Stays in the tracker's parameters, so it is sent with every later hit until
            // replaced.
            params["&cd"] = name
        }

        override fun eventBuilder(): EventBuilderDelegate = object : EventBuilderDelegate {
            private val hit = hashMapOf("&t" to "event")
            override fun setCategory(evCategory: String): EventBuilderDelegate = apply { hit["&ec"] = evCategory }
            override fun setAction(evAction: String): EventBuilderDelegate = apply { hit["&ea"] = evAction }
            override fun setLabel(evLabel: String): EventBuilderDelegate = apply { hit["&el"] = evLabel }
            override fun setValue(evValue: Long): EventBuilderDelegate = apply { hit["&ev"] = evValue.toString() }
            // Returns a copy, so setters called after build do not change a map already built or
            // sent.
            override fun build(): Map<String, String> = HashMap(hit)
        }

        /**
         * The getter makes a new builder on each access. A caller must keep one instance, because
         * a dimension set on one access is lost if build is called on another.
         */
        override val screenViewBuilder: ScreenViewBuilderDelegate
            get() = object : ScreenViewBuilderDelegate {
                private val hit = hashMapOf("&t" to "screenview")
                override fun setCustomDimension(customDimensionIndex: Int, customDimension: String) {
                    // The index is part of the key: index 3 gives "&cd3", which sits beside the
                    // tracker's screen name under "&cd".
                    hit["&cd$customDimensionIndex"] = customDimension
                }
                override fun build(): Map<String, String> = HashMap(hit)
            }

        override fun timingBuilder(): TimingBuilderDelegate = object : TimingBuilderDelegate {
            private val hit = hashMapOf("&t" to "timing")
            override fun setCategory(evCategory: String): TimingBuilderDelegate = apply { hit["&utc"] = evCategory }
            override fun setLabel(evLabel: String): TimingBuilderDelegate = apply { hit["&utl"] = evLabel }
            override fun setValue(evValue: Long): TimingBuilderDelegate = apply { hit["&utt"] = evValue.toString() }
            override fun build(): Map<String, String> = HashMap(hit)
        }

        override fun get(key: String): String? = params[key]

        override fun send(build: Map<String, String>) {
            // While the opt-out is on, hits are dropped rather than queued.
            if (appOptOut) return
            // On a shared key the hit's value wins over the tracker's, since the right-hand map of
            // + takes precedence.
            val hit = params + build
            // Firebase takes letters, digits and '_' in names: "&ec" is sent as "ec".
            val event = Bundle().apply { hit.forEach { (key, value) -> putString(key.removePrefix("&"), value) } }
            // The event name is the hit type, such as "event", "screenview" or "timing"; a map
            // without "&t" is logged as "event".
            analytics.logEvent(hit["&t"] ?: "event", event)
        }
    }
}
