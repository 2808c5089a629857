/*
 * Checks two string rules of deep-link paths: splitting a trailing number off as a screen
 * parameter, and taking a game id from a game link.
 */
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
        // The slash stays with the prefix and the minus sign with the number, e.g. "table/-3"
        // gives "table/" and "-3"; paths ending in letters give null.
        assertEquals("tournament/" to "12", DeepLinkUtils.splitNumericSuffix("tournament/12"))
        assertEquals("table/" to "-3", DeepLinkUtils.splitNumericSuffix("table/-3"))
        assertEquals("casino/slots" to null, DeepLinkUtils.splitNumericSuffix("casino/slots"))
        assertEquals("powerpath" to null, DeepLinkUtils.splitNumericSuffix("powerpath"))
    }

    @Test
    fun gameLinksAreLookedUpByWhatFollowsTheirFirstSegment() {
        // Only the first segment is dropped, so "casino/game/starburst" gives "game/starburst"; a
        // path with no game, "casino/lobbybar/new", gives null.
        assertEquals("starburst", GameDeepLinkAction.extractGameId("game/starburst"))
        assertEquals("game/starburst", GameDeepLinkAction.extractGameId("casino/game/starburst"))
        assertEquals("live/game/roulette", GameDeepLinkAction.extractGameId("casino/live/game/roulette"))
        assertNull(GameDeepLinkAction.extractGameId("casino/lobbybar/new"))
    }
}
