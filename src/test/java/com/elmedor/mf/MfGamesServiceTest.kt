/*
 * Checks that MfGamesService fetches games through the mock server of the CasinoGamesServer rule
 * and that MfGameCache keeps them. The tests expect big_bass and gold_rush to be cached under
 * casino_slots from the server's first answer. The later tests then add answers straight into the
 * cache with putResponse, or make the server fail.
 */
package com.elmedor.mf

import com.elmedor.appupdate.MfGameCache
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import com.elmedor.casinog.CasinoGamesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MfGamesServiceTest {
    @get:Rule
    val games = CasinoGamesServer()

    @Test
    fun bootstrapFetchesTheCategoryQueryAndCachesItsGames() {
        // takeRequest waits for the first request the mock server received, which is the one the
        // startup made.
        val request = games.server.takeRequest()
        assertEquals("/clbservice/games/select/all", request.requestUrl!!.encodedPath)
        assertEquals("""{"select":"slots"}""", request.requestUrl!!.queryParameter("config"))
        assertTrue(MfGamesService.isGamesReady())
        assertEquals(listOf("big_bass", "gold_rush"), MfGameCache.getNames("casino_slots"))
        // the response's title is kept for the category that the query names
        assertEquals("Top slots", MfGameCache.getSuppTitle("casino_slots"))
        // The id pair "13_1" resolves to a cached game's name.
        assertEquals("gold_rush", MfGameCache.findNameByIds("13_1"))
    }

    @Test
    fun aFailedRefreshKeepsTheCachedGames() {
        // From here on every request gets a 500.
        games.answer = { MockResponse().setResponseCode(500) }
        MfGamesService.refresh(true)
        // Waits up to 5000 ms for the refresh to reach the server.
        CasinoGamesServer.waitFor(5000) { games.server.requestCount > 1 }
        // The condition never holds, so this waits the full 500 ms, giving any extra request time
        // to arrive before the count is checked.
        CasinoGamesServer.waitFor(500) { false }
        assertEquals(2, games.server.requestCount)
        assertEquals(listOf("big_bass", "gold_rush"), MfGameCache.getNames("casino_slots"))
    }

    @Test
    fun aRangedAnswerKeepsItsGamesFromTheRangePosition() {
        val tile = { name: String, type: Int -> """{"vName":"$name","tt":[{"ttRName":"$name","gType":$type,"vType":1,"vId":$type,"ttId":$type}]}""" }
        // an answer to a query whose range.pos is 2: its first two games are skipped
        MfGameCache.putResponse("query.slots", JsonParser.parseString(
            """{"games":[${tile("wild_west", 21)},${tile("lucky_7", 22)},${tile("ruby_reels", 23)}]}""").asJsonObject, 2)
        // Of the three answered games only ruby_reels is added, placed after the two games already
        // cached.
        assertEquals(listOf("big_bass", "gold_rush", "ruby_reels"), MfGameCache.getNames("casino_slots"))
    }

    @Test
    fun aMultiplierTagGivesItsMultiplier() {
        MfGameCache.putResponse("query.slots", JsonParser.parseString(
            """{"games":[{"vName":"x5","tags":["multiplier5000"],"tt":[{"ttRName":"x5","gType":31,"vType":1,"vId":31,"ttId":31}]}]}""").asJsonObject, 0)
        // The tag "multiplier5000" gives the owner a multiplier of 5000.
        assertEquals(5000, MfGameCache.getGameByName("x5").getOwner().multiplier)
    }
}
