package com.elmedor

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.descendants
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.Finger
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.CasinoCategoryFragment
import com.elmedor.casinog.fragments.MfCasinoGameTableFragment
import com.elmedor.casinog.fragments.MfGameRootFragment
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.NativeHeap
import com.elmedor.mpsrv.PYRWebTokenType
import com.elmedor.mpsrv.UserInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A player (real money allowed, e-mail verified) taps a game: the launch goes through the interrupted-games check
 * and the casino service's launch to the game screen; a second tap opens a second table, and the game screen's
 * mini-game button a third; back in the lobby with the tables open, a finger on the lobby's tab bar switches the page.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerGameLaunchTest {
    @Test
    fun aPlayersTapsOpenTheGameScreen() {
        val lobby = StartExample.startToLobby()
        // the lobby document lets a player open two casino games at a time
        CasinoGamesServer(CasinoGamesServer.DOC.replace("{\"games\"", "{\"maxNumberOfCasinoGames\":2,\"games\"")).start().use { games ->
            serve(games)
            logIn()
            tap(games, 1)
            CasinoGamesServer.waitFor(3000) { TableManager.getTables().isNotEmpty() }
            val screen = StartExample.followStarted(lobby) as FragmentActivity
            val root = screen.supportFragmentManager.fragments.filterIsInstance<MfGameRootFragment>().single()
            assertTrue(root.childFragmentManager.fragments.single() is MfCasinoGameTableFragment)
            // the game's web view parent fills the table (Robolectric's WebView itself measures nothing)
            val table = root.childFragmentManager.fragments.single().requireView()
            assertTrue(table.findViewById<View>(R.id.gameWebViewParent).height == table.height && table.height > 0)
            // the game's page tells it is ready: the game is told the device's orientation, portrait here
            val web = (table as ViewGroup).descendants.filterIsInstance<WebView>().first()
            val page = shadowOf(web).getJavascriptInterface("interOp")
            page.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }
                .invoke(page, "${MfCasinoGameTableFragment.secureScheme}://game/msg={\"msgId\":\"gameContainerReady\"}")
            CasinoGamesServer.waitFor(500) { false }
            assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\"orientation\":\"portrait\""))

            tap(games, 0)
            CasinoGamesServer.waitFor(3000) { TableManager.getTables().size == 2 }
            screen.findViewById<View>(R.id.btnMiniGame).performClick()
            CasinoGamesServer.waitFor(1000) { false }
            assertEquals(listOf("gold_rush/2", "big_bass/2", "/3"), TableManager.getTables().map { "${it.key}/${it.type}" })
            // back in the lobby with the tables open, the running games bar leaves the tab bar its height: a finger on a tab switches the page
            TableManager.notifyBackToLobbyRequested()
            CasinoGamesServer.waitFor(500) { false }
            val tabs = lobby.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            assertTrue(lobby.findViewById<View>(R.id.runningGamesBar).isShown && tabs.height > 0)
            Finger.tap(tabs.findViewById(tabs.menu.getItem(1).itemId))
            CasinoGamesServer.waitFor(500) { false }
            assertEquals(1, lobby.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        }
    }

    /** The casino service: no interrupted games, and the launch of the game whose ttId is asked. */
    private fun serve(games: CasinoGamesServer) {
        games.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when (request.requestUrl!!.encodedPath) {
                "/clbservice/session/login" -> """{"data":[{"intGms":[],"liveT":[]}]}"""
                "/clbservice/games/launch" -> """{"ttRName":"${if (request.requestUrl!!.queryParameter("ttId") == "107") "big_bass" else "gold_rush"}"}"""
                else -> CasinoGamesServer.GAMES
            })
        }
    }

    private fun tap(games: CasinoGamesServer, game: Int) =
        games.show(CasinoCategoryFragment.newInstance("casino_slots")).findViewById<RecyclerView>(R.id.gamesRecyclerView)
            .findViewHolderForAdapterPosition(game)!!.itemView.performClick()

    companion object {
        /** The engine's login of a fully enabled player, the player's details and web token. */
        fun logIn() {
            NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true)
            val info = UserInfo()
            NativeHeap.set(PokerTestSupport.ptr(info), "isRealMoneyOk", true)
            NativeHeap.set(PokerTestSupport.ptr(info), "userFlags", 2) // PYRFLG_EmailVerified
            for (l in NativeHeap.directors(Authentication.Listener::class.java)) {
                l.onLogin(1, "player1")
                l.onUserInfoUpdated(2, info)
                l.onWebAuthParamsUpdated(3, PYRWebTokenType.PYRT_RationalWebServices, """{"u":"player1","token":"t1","signature":"s1"}""")
            }
            CasinoGamesServer.waitFor(500) { false }
        }
    }
}
