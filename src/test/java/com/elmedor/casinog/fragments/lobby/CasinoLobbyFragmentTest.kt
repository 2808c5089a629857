package com.elmedor.casinog.fragments.lobby

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.R
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.mf.MfGamesService
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.Finger
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.SportsLobbyFragment
import com.elmedor.mpbba.impl.components.WebPages
import com.elmedor.mpsrv.NativeHeap
import com.elmedor.mpsrv.UrlResolver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A lobby served with a Casino and a Sports tab: each row kind of the casino tab shows the served games (a row at most its limit of them), its web row its page, and the sports tab, tapped on the tab bar under the pages, holds the sports lobby, which loads the sports home when the engine allows sports; the sports page and its web page fill the lobby's page; a row that the lobby moves takes its new place; a reload that keeps a races row keeps the races to refresh, and the view made again has one holder a row. */
@RunWith(RobolectricTestRunner::class)
class CasinoLobbyFragmentTest {
    @Test
    fun casinoRowsShowTheGamesAndTheSportsTabOpensItsLobby() {
        val activity = StartExample.startToLobby() as FragmentActivity
        CasinoGamesServer(DOC).start().use {
            MfLobbyService.getInstance().postLobbyReload(false)
            CasinoGamesServer.waitFor(2000) { false }
            val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            assertEquals(listOf("Casino", "Sports"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })

            val lobby = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments
            val rows = lobby.filterIsInstance<CasinoLobbyFragment>().single().requireView().findViewById<ViewGroup>(R.id.rows_container)
            val games = ROWS.indices.map { rows.getChildAt(it).findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount }
            assertEquals(List(ROWS.size) { 2 }, games)
            // the web row loads its page in the web view that its holder bridges
            assertEquals("http://localhost/banner", shadowOf(rows.getChildAt(ROWS.size).findViewById<WebView>(R.id.casino_web_view)).lastLoadedUrl)

            // the engine allows sports: the sports lobby loads the sports home that the engine resolves
            NativeHeap.set(NativeHeap.statics("Configuration"), "canShowSports", true)
            // a finger on the Sports tab of the tab bar, which has a height of its own under the pages, switches the page
            assertEquals(tabs.top, activity.findViewById<View>(R.id.viewFlipper).bottom)
            Finger.tap(tabs.findViewById(tabs.menu.getItem(1).itemId))
            CasinoGamesServer.waitFor(500) { false }
            assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
            val sports = lobby.filterIsInstance<SportsSwitchLobbyFragment>().single()
            val home = sports.childFragmentManager.findFragmentById(R.id.fragmentContainer) as SportsLobbyFragment
            // the engine answers the URL requests that it holds, the sports home's among them
            for (request in 1 until NativeHeap.nextId()) {
                NativeHeap.directors(UrlResolver.Listener::class.java).forEach { it.onUrlResolved(request, "http://localhost/sports/home") }
            }
            CasinoGamesServer.waitFor(500) { false }
            assertEquals("http://localhost/sports/home", shadowOf(WebPages.webView(home.requireView())).lastLoadedUrl)
            // the sports page fills the lobby's pager, and its web page the space under the sports switch
            assertEquals(activity.findViewById<View>(R.id.viewPager).height, sports.requireView().height)
            // (measured: Robolectric's WebView keeps no frame of its own)
            assertEquals(home.requireView().height, WebPages.webView(home.requireView()).measuredHeight)
            // back on the Casino tab, a category of six games shows the rows' limit of four tiles each
            Finger.tap(tabs.findViewById(tabs.menu.getItem(0).itemId))
            it.answer = { MockResponse().setBody(CasinoGamesServer.GAMES.replace("]}]}", "]}" + (1..4).joinToString("") { n ->
                """,{"vName":"G$n","tt":[{"ttRName":"g$n","gType":12,"vType":3,"vId":${20 + n},"ttId":${120 + n}}]}""" } + "]}")) }
            MfGamesService.refresh(false)
            CasinoGamesServer.waitFor(3000) { false }
            MfLobbyService.getInstance().postLobbyReload(false)
            CasinoGamesServer.waitFor(2000) { false }
            val casino = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<CasinoLobbyFragment>().single()
            val rows2 = casino.requireView().findViewById<ViewGroup>(R.id.rows_container)
            assertEquals(List(ROWS.size) { 4 }, ROWS.indices.map { rows2.getChildAt(it).findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount })
            // the lobby's web row moved to the top: the rows take the new order, each view with its holder
            val kinds = casino.rowViewHolders.map { it.javaClass.simpleName }
            MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString(
                DOC.replace(",$WEB]", "]").replace(""""rows":[""", """"rows":[$WEB,""")).asJsonObject), StyleDoc(JsonObject())))
            MfLobbyService.getInstance().postLobbyReload(false)
            CasinoGamesServer.waitFor(2000) { false }
            assertEquals(listOf(kinds.last()) + kinds.dropLast(1), casino.rowViewHolders.map { it.javaClass.simpleName })
            assertEquals(casino.rowViewHolders.map { it.itemView }, (0 until rows2.childCount).map { rows2.getChildAt(it) })
            // a races row and a switch row join, then a reload that drops the web row keeps the races to refresh on resume
            val races = DOC.replace(""""rows":[""", """"rows":[{"uuid":"casino-races-lobby-widget"},{"uuid":"widget-left-right-switch"},""")
            for (doc in listOf(races, races.replace(",$WEB]", "]"))) {
                MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString(doc).asJsonObject), StyleDoc(JsonObject())))
                MfLobbyService.getInstance().postLobbyReload(false)
                CasinoGamesServer.waitFor(2000) { false }
            }
            assertTrue(casino.hasCasinoRaces)
            // the lobby's view made again holds one holder for each row view, the old ones gone
            casino.parentFragmentManager.beginTransaction().detach(casino).commitNow()
            casino.parentFragmentManager.beginTransaction().attach(casino).commitNow()
            CasinoGamesServer.waitFor(2000) { false }
            val rows3 = casino.requireView().findViewById<ViewGroup>(R.id.rows_container)
            assertEquals((0 until rows3.childCount).map { rows3.getChildAt(it) }, casino.rowViewHolders.map { it.itemView })
        }
    }

    private companion object {
        val ROWS = listOf("widget-lobby-cell-list", "widget-lobby-cell-item", "widget-lobby-cell-icons", "widget-lobby-home-games",
            "widget-lobby-bonus-game-multi", "widget-lobby-cell-big-background-icons")
        const val WEB = """{"uuid":"widget-lobby-cell-web","data":{"uri":"http://localhost/banner"}}"""
        // the fixture's lobby document with a Casino and a Sports tab and one row of each kind on the slots category
        val DOC = CasinoGamesServer.DOC.replace(""""rows":[{"uuid":"widget-lobby-cell-list","catId":"casino_slots","lbl":"Slots"}]""",
            """"layout":{"pkr-lobby-menu":[{"items":[{"title":"Casino","detail":{"pageId":"sn.casino"}},{"title":"Sports","detail":{"pageId":"sn.sports"}}]}]},
            "rows":[${ROWS.joinToString(",") { """{"uuid":"$it","catId":"casino_slots"}""" }},$WEB]""")
    }
}
