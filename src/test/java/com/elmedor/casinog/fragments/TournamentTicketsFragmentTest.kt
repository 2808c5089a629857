/*
 * Checks that tournament tickets reported by the engine reach the tickets list. The test builds
 * two ticket infos and hands them to the Lobby.Listener director whose class name begins with
 * PokerLobbyManager's, as the engine would. It then counts the adapter's rows after idling.
 */
package com.elmedor.casinog.fragments

import androidx.recyclerview.widget.RecyclerView
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTestSupport
import com.elmedor.R
import com.elmedor.casinog.StartExample
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.VectorTournamentTicketInfo
import com.elmedor.mpsrv.NativeHeap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TournamentTicketsFragmentTest {
    private val fragment = TournamentTicketsFragment.newInstance()

    @After
    fun forgetPicasso() = StartExample.forgetPicasso()

    @Test
    fun ticketsTheEngineReportsAreListed() {
        PokerTestSupport.show(fragment)
        val tickets = VectorTournamentTicketInfo()
        for ((id, name) in listOf(1L to "Sunday Million Ticket", 2L to "Bigs Ticket")) {
            tickets.add(Lobby.TournamentTicketInfo().apply { ticketId = id; ticketName = name; currency = "USD" })
        }
        val engine = NativeHeap.directors(Lobby.Listener::class.java)
            .first { it.javaClass.name.startsWith(PokerLobbyManager::class.java.name) }
        engine.onTournamentTickets(4, tickets)
        // Lets posted list updates run before the count is read.
        PokerTestSupport.idle()
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.rvTickets).adapter!!.itemCount)
    }
}
