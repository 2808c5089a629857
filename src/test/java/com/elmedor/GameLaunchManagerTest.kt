package com.elmedor

import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.Finger
import com.elmedor.casinog.StartExample
import com.elmedor.appupdate.MfGameCache
import com.elmedor.casinog.fragments.CasinoCategoryFragment
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateLoginPopup
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.NativeHeap
import com.elmedor.mpsrv.PYRWebTokenType
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** A guest who taps a game is asked to log in, and the launch waits for that login; a player's launch resumes an interrupted game. */
@RunWith(RobolectricTestRunner::class)
class GameLaunchManagerTest {
    @Test
    fun aGuestTappingAGameIsAskedToLogIn() {
        StartExample.startToLobby()
        CasinoGamesServer().start().use { games ->
            val screen = games.show(CasinoCategoryFragment.newInstance("casino_slots"))
            val tiles = screen.findViewById<RecyclerView>(R.id.gamesRecyclerView)
            // a finger held on the tile launches nothing (the long press is the game card's)
            Finger.hold(tiles.findViewHolderForAdapterPosition(1)!!.itemView)
            assertNull(GameLaunchManager.getInstance().pendingLaunch)
            tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            CasinoGamesServer.waitFor(1000) { false }
            assertTrue(MfAppStateContext.getInstance().currentState is MfAppStateLoginPopup)
            assertEquals("Gold Rush", GameLaunchManager.getInstance().pendingLaunch.gameInfo.getOwner().name)
        }
    }

    /** A player's launch asks the casino service, with the engine's web token, for interrupted games and resumes the one it names, by its table id. */
    @Test
    fun aPlayersLaunchResumesTheInterruptedGame() {
        StartExample.startToLobby()
        CasinoGamesServer().start().use { games ->
            games.answer = { MockResponse().setBody("""{"data":[{"intGms":[{"vName":"Gold Rush","gType":13,"vType":1,"tId":5501}],"liveT":[]}]}""") }
            while (games.server.takeRequest(1, TimeUnit.MILLISECONDS) != null) continue
            NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true)
            try {
                InterruptedGameManager.getInstance().launchGame(MfGameCache.getGameByIds(13, 1)!!.getGameJson(), "Gold Rush", 0) { _, _, _ -> }
                NativeHeap.directors(Authentication.Listener::class.java).forEach {
                    it.onWebAuthParamsUpdated(1, PYRWebTokenType.PYRT_RationalWebServices, """{"u":"player1","token":"t1","signature":"s1"}""")
                }
                val urls = mutableListOf<HttpUrl>()
                CasinoGamesServer.waitFor(5000) {
                    generateSequence { games.server.takeRequest(1, TimeUnit.MILLISECONDS) }.forEach { urls += it.requestUrl!! }
                    urls.any { it.encodedPath == "/clbservice/games/resume" }
                }
                assertEquals(listOf("/clbservice/session/login", "/clbservice/games/resume"), urls.map { it.encodedPath })
                assertTrue(urls.all { it.queryParameter("u") == "player1" && it.queryParameter("token") == "t1" })
                assertEquals("5501", urls.last().queryParameter("tId")) // the interrupted game's table
            } finally {
                NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", false)
                GameLaunchManager.endLaunch()
            }
        }
    }
}
