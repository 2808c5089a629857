/*
 * Checks the casino races provider against a MockWebServer registered as the "cws" web-service
 * override. Setup points the end points at it and caches, under "query.races", the one game the
 * races may play; teardown removes the override, clears the cache and empties the provider's
 * shared races list. Each test queues a response, starts a refresh, and polls the main looper
 * until the provider's list is replaced or two seconds pass. STOMP updates are fed straight to
 * RaceStompListener, and every check reads the provider object's shared fields.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.casinog.StartExample
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.NativeHeap
import com.elmedor.mpsrv.PYRWebTokenType
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import java.util.concurrent.TimeUnit

/** The races list from the casino web service (a MockWebServer named as the cws end point), and STOMP race updates. */
@RunWith(RobolectricTestRunner::class)
class MfCasinoRacesProviderTest {
    private val server = MockWebServer()

    @Before
    fun pointTheWebServiceAtTheServer() {
        // Picasso's singleton is forgotten on both sides of each test, so one test's instance does
        // not reach the next.
        StartExample.forgetPicasso()
        RuntimeEnvironment.getApplication()
        server.start()
        ShadowLooper.idleMainLooper()
        // The put is followed by resolveEndPoints, both here and in restore, so the resolved end
        // points go to the server and then back.
        MfRAMService.getInstance().settings.webUrlOverrides["cws"] = server.url("/").toString()
        MfRAMService.getInstance().resolveEndPoints()
        // The game the races play, as the games service caches it.
        MfGameCache.putResponse("query.races", JsonParser.parseString("""{"data":[$GAME]}""").asJsonObject, 0)
    }

    @After
    fun restore() {
        MfRAMService.getInstance().settings.webUrlOverrides.remove("cws")
        MfRAMService.getInstance().resolveEndPoints()
        MfGameCache.clearAll()
        // The races list lives on the provider object, and several tests compare it by identity,
        // so it is emptied between tests.
        MfCasinoRacesProvider.races = emptyList()
        server.shutdown()
        StartExample.forgetPicasso()
    }


    /**
     * Only the ttRName varies; a race survives the refresh only when it matches the game cached in
     * setup.
     */
    private fun race(id: String, game: String) =
        """{"id":"$id","name":"Race $id","startTime":4102444800000,"endTime":4102448400000,"status":"REGOPEN","numOfPlayers":3,"gameInfo":{"vName":"Slot","tt":[{"ttRName":"$game","gType":5,"vType":1}]}}"""

    /** Answers the next races request with [body] and waits until the provider has read the answer. */
    private fun refreshWith(response: MockResponse) {
        server.enqueue(response)
        // The wait compares by reference: a successful read replaces the list, while a failed one
        // leaves it, and then the loop runs the full two seconds.
        val before = MfCasinoRacesProvider.races
        MfCasinoRacesProvider.refreshRaces(false, true)
        // takeRequest waits up to 5 seconds; with no request it returns null and the !! fails the
        // test, and the path check confirms the races end point.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.startsWith("/clbservice/races?"))
        val end = System.currentTimeMillis() + 2000
        while (MfCasinoRacesProvider.races === before && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun stomp(destination: String, payload: String) =
        RaceStompListener(StompMessage("MESSAGE", listOf(StompHeader("destination", destination)), payload))

    @Test
    fun racesListIsFetched() {
        refreshWith(MockResponse().setBody("[${race("r1", "slot-race")}]"))
        assertEquals(listOf("r1"), MfCasinoRacesProvider.races.map { it.id })
        assertEquals("slot-race", MfCasinoRacesProvider.findVariantUuid("r1"))
    }

    @Test
    fun stompRaceMessagePatchesTheRace() {
        refreshWith(MockResponse().setBody("[${race("r1", "slot-race")}]"))
        stomp("/topic/race.r1", """{"numOfPlayers":7}""")
        assertEquals(7, MfCasinoRacesProvider.races[0].numOfPlayers)
        assertEquals("Race r1", MfCasinoRacesProvider.races[0].name)
    }

    /** From the player's cookies on (the engine gives them to a logged-in player): the join request, then the race is no longer pending. */
    @Test
    fun registerToARace() {
        refreshWith(MockResponse().setBody("[${race("r1", "slot-race")}]"))
        server.enqueue(MockResponse().setBody(race("r1", "slot-race")))
        MfCasinoRacesProvider.racePending = true
        // The callback gets the player's web parameters as the engine would hand them over; "u"
        // becomes the join's user query parameter, as checked below.
        RegisterRaceRequest(MfCasinoRacesProvider.races[0], null).callback(null, mutableMapOf<String, Any?>("u" to "alice", "token" to "t", "signature" to "s"), null)
        val join = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/clbservice/races/join", join.encodedPath)
        assertEquals(listOf("r1", "alice"), listOf(join.queryParameter("raceId"), join.queryParameter("u")))
        val end = System.currentTimeMillis() + 2000
        // The pending flag is cleared only once the join answer is read, so the loop idles the
        // main looper until it turns false or two seconds pass.
        while (MfCasinoRacesProvider.racePending && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertFalse(MfCasinoRacesProvider.racePending)
    }

    /** A logged-in player's races: the web parameters that the engine answers go with the player's races request. */
    @Test
    fun playersRacesRequestCarriesTheEngineToken() {
        // With loggedIn set, refreshRaces(true, …) is expected to send two requests, hence two
        // queued answers; the finally block resets the flag for the other tests.
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true)
        try {
            server.enqueue(MockResponse().setBody("[]"))
            server.enqueue(MockResponse().setBody("[]"))
            MfCasinoRacesProvider.refreshRaces(true, true)
            NativeHeap.directors(Authentication.Listener::class.java).forEach {
                it.onWebAuthParamsUpdated(1, PYRWebTokenType.PYRT_RationalWebServices, """{"u":"alice","token":"t1","signature":"s1"}""")
            }
            // The order of the two requests is not assumed: single picks the one carrying "u".
            val urls = List(2) { server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!! }
            val players = urls.single { it.queryParameter("u") != null }
            assertEquals(listOf("alice", "t1", "s1"), listOf("u", "token", "signature").map { players.queryParameter(it) })
        } finally {
            NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", false)
        }
    }

    @Test
    fun racesWhoseGameIsNotCachedAreDropped() {
        // r2 names a game absent from the cache set up in @Before, so only r1 stays.
        refreshWith(MockResponse().setBody("[${race("r1", "slot-race")},${race("r2", "unknown-game")}]"))
        assertEquals(listOf("r1"), MfCasinoRacesProvider.races.map { it.id })
    }

    @Test
    fun failedRequestKeepsTheList() {
        refreshWith(MockResponse().setBody("[${race("r1", "slot-race")}]"))
        val kept = MfCasinoRacesProvider.races
        // A 500 answer leaves the list unreplaced, so refreshWith waits out its two seconds before
        // the identity check.
        refreshWith(MockResponse().setResponseCode(500))
        assertTrue(kept === MfCasinoRacesProvider.races)
    }

    @Test
    fun stompMessagesOfOtherRacesOrTopicsChangeNothing() {
        refreshWith(MockResponse().setBody("[${race("r1", "slot-race")}]"))
        val kept = MfCasinoRacesProvider.races
        // r9 is not in the list, and generic.status is not a race topic; the list must stay the
        // same instance.
        stomp("/topic/race.r9", """{"numOfPlayers":7}""")
        stomp("generic.status", """{"numOfPlayers":7}""")
        assertTrue(kept === MfCasinoRacesProvider.races)
    }

    private companion object {
        /**
         * The only game in the cache; race entries naming any other ttRName are dropped.
         */
        const val GAME = """{"vName":"Slot","tt":[{"ttRName":"slot-race","gType":5,"vType":1}]}"""
    }
}
