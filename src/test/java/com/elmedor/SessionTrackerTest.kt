/*
 * Wraps the app's analytics delegate so each tracker it creates records its tracker id and every
 * hit map before passing the hit on, starts the app, and checks the hits that SessionTracker's
 * event and load-time reports produce. It then swaps AnalyticsTracker's delegate for one that
 * records button taps, and puts the original back before asserting.
 */
package com.elmedor

import com.elmedor.casinog.StartExample
import com.elmedor.library.Library
import com.elmedor.library.delegate.AnalyticsTrackerDelegate
import com.elmedor.library.delegate.GoogleAnalyticsDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app builds its tracker from the settings' tracker id, and the events that it tracks reach that tracker. */
@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {
    @Test
    fun trackedEventReachesTheTracker() {
        val analytics = Library.dependencyProvider.googleAnalyticsDelegate!!
        val sent = mutableListOf<Pair<String, Map<String, String>>>()
        // Installed before startToLobby, so the tracker built during start goes through the
        // wrapper; the hits sent while starting are then cleared.
        Library.dependencyProvider = Library.dependencyProvider.copy(googleAnalyticsDelegate = object : GoogleAnalyticsDelegate by analytics {
            override fun newTracker(trackerId: String): AnalyticsTrackerDelegate {
                val tracker = analytics.newTracker(trackerId)
                return object : AnalyticsTrackerDelegate by tracker {
                    override fun send(build: Map<String, String>) {
                        sent += trackerId to build
                        tracker.send(build)
                    }
                }
            }
        })
        StartExample.startToLobby()
        sent.clear()

        SessionTracker.reportEvent("poker", "push.remove-tourn", "sunday million")
        // single fails unless exactly one hit was sent for this event.
        val (trackerId, hit) = sent.single()
        assertEquals("UA-000000000-0", trackerId)
        // The event hit carries category, action and label as passed, and a value of "0".
        assertEquals(mapOf("&t" to "event", "&ec" to "poker", "&ea" to "push.remove-tourn", "&el" to "sunday million", "&ev" to "0"), hit)

        // a load time's timing hit carries the measured duration
        sent.clear()
        SessionTracker.publishLoadTime(1500, "data", "starscrm.lobby")
        // The 1500 duration goes into &utt as the string "1500", with "data" in &utc and
        // "starscrm.lobby" in &utl.
        assertEquals(mapOf("&t" to "timing", "&utc" to "data", "&utl" to "starscrm.lobby", "&utt" to "1500"), sent.single().second)

        // a button tap without a context reaches the business-events tracker with no context
        val events = Library.dependencyProvider.businessEventsDelegate!!
        val tapped = mutableListOf<String>()
        AnalyticsTracker.setDelegate(object : AnalyticsListener by events {
            override fun trackButtonClick(buttonName: String, contexts: List<Pair<String, Map<String, Any?>>>?) {
                tapped += buttonName
                contexts.orEmpty().forEach { tapped += it.first }
            }
        })
        AnalyticsTracker.trackButtonTapWithContext("sn.join", null)
        // The original delegate goes back before the assertion, so later tracking never reaches
        // the recording one.
        AnalyticsTracker.setDelegate(events)
        // The contexts are null, so orEmpty adds nothing and only the button name is recorded.
        assertEquals(listOf("sn.join"), tapped)
    }
}
