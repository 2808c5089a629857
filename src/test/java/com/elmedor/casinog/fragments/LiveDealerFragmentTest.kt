/*
 * Checks that a Live Dealer tab built while the games feed is still empty fills in after a later
 * refresh. A CasinoGamesServer built from an edited DOC first answers with no games. The lobby
 * reloads, the test switches to the second tab, and then the server's answer changes to the full
 * GAMES body. MfGamesService.refresh then triggers the update, and two tiles are expected in the
 * live dealer list. The use block closes the server when the test ends.
 */
package com.elmedor.casinog.fragments

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.R
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.StartExample
import com.elmedor.mf.MfGamesService
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Live Dealer tab built before its games arrive shows them once a games update brings them. */
@RunWith(RobolectricTestRunner::class)
class LiveDealerFragmentTest {
    @Test
    fun aLiveDealerTabShowsItsGamesOnceTheyArrive() {
        val activity = StartExample.startToLobby() as FragmentActivity
        // Starting with an empty games array makes the Live Dealer fragment exist before any games
        // do.
        CasinoGamesServer(DOC).apply { answer = { MockResponse().setBody("""{"games":[]}""") } }.start().use { games ->
            MfLobbyService.getInstance().postLobbyReload(false)
            CasinoGamesServer.waitFor(2000) { false }
            val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            // Menu item index 1 is the Live Dealer entry of the two-item menu that DOC adds.
            tabs.selectedItemId = tabs.menu.getItem(1).itemId
            CasinoGamesServer.waitFor(500) { false }
            // Replacing the answer lambda changes what every later request receives, so the
            // refresh below brings in the games.
            games.answer = { MockResponse().setBody(CasinoGamesServer.GAMES) }
            MfGamesService.refresh(false)
            CasinoGamesServer.waitFor(2000) { false }
            // single() throws unless the activity holds exactly one fragment and that fragment has
            // exactly one LiveDealerFragment child.
            val live = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<LiveDealerFragment>().single()
            assertEquals(2, live.requireView().findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        }
    }

    /**
     * String.replace is literal: if the matched text is missing from CasinoGamesServer.DOC, the
     * document stays unchanged and the tab setup no longer applies. The first replacement adds a
     * live_dealer category with the slots query, and the second inserts the menu layout and the
     * casino filter before "rows".
     */
    private companion object {
        // a Casino and a Live Dealer tab; the live dealer row is the casino filter of the served live_dealer category
        val DOC = CasinoGamesServer.DOC.replace(""""casino_slots":{"visibility":true,"^":["query.slots"]}""",
            """"casino_slots":{"visibility":true,"^":["query.slots"]},"live_dealer":{"visibility":true,"^":["query.slots"]}""")
            .replace(""""rows":""", """"layout":{"pkr-lobby-menu":[{"items":[{"title":"Casino","detail":{"pageId":"sn.casino"}},{"title":"Live Dealer","detail":{"pageId":"sn.livedealer"}}]}]},
            "category_casino_filters":[{"uuid":"widget-lobby-cell-list","style":"widget-lobby-cell-list","catId":"live_dealer"}],"rows":""")
    }
}
