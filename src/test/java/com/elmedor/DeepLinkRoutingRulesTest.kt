package com.elmedor

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app starts once a process: StartTest starts it
class DeepLinkRoutingRulesTest {
    @Test
    fun numericSuffixIsTheScreenParameter() {
        assertEquals("tournament/" to "12", DeepLinkRouter2.splitNumericSuffix("tournament/12"))
        assertEquals("table/" to "-3", DeepLinkRouter2.splitNumericSuffix("table/-3"))
        assertEquals("casino/slots" to null, DeepLinkRouter2.splitNumericSuffix("casino/slots"))
        assertEquals("powerpath" to null, DeepLinkRouter2.splitNumericSuffix("powerpath"))
    }

    @Test
    fun gameLinksAreLookedUpByWhatFollowsTheirFirstSegment() {
        assertEquals("starburst", GameDeepLinkAction.extractGameId("game/starburst"))
        assertEquals("game/starburst", GameDeepLinkAction.extractGameId("casino/game/starburst"))
        assertEquals("live/game/roulette", GameDeepLinkAction.extractGameId("casino/live/game/roulette"))
        assertNull(GameDeepLinkAction.extractGameId("casino/lobbybar/new"))
    }
}
