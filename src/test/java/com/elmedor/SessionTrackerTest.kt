package com.elmedor

import android.os.Bundle
import com.elmedor.casinog.App
import com.elmedor.casinog.StartExample
import com.elmedor.library.Library
import com.elmedor.library.delegate.FirebaseAnalyticsDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's tracked events reach the tracker built from the settings' tracker id, which hands them to Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {
    @Test
    fun trackedEventReachesTheTracker() {
        StartExample.startToLobby()
        val firebase = Library.dependencyProvider.firebaseAnalyticsDelegate!!
        val logged = mutableListOf<Pair<String, Bundle>>()
        Library.dependencyProvider = Library.dependencyProvider.copy(firebaseAnalyticsDelegate = object : FirebaseAnalyticsDelegate by firebase {
            override fun logEvent(ngEventName: String, bundle: Bundle) {
                logged += ngEventName to bundle
                firebase.logEvent(ngEventName, bundle)
            }
        })

        SessionTracker.reportEvent("poker", "push.remove-tourn", "sunday million")
        assertEquals("UA-000000000-0", App.getInstance().defaultTracker!!["&tid"])
        val (name, hit) = logged.single()
        assertEquals("event", name)
        assertEquals(listOf("UA-000000000-0", "poker", "push.remove-tourn", "sunday million", "0"),
            listOf("tid", "ec", "ea", "el", "ev").map { hit.getString(it) })
    }
}
