package com.elmedor.casinog.fragments.lobby

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.Navigator2
import com.elmedor.R
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.views.viewholders.RacesHeaderViewHolder
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The races lobby (sn.casinoraces.lobby) shows the races that the casino web service sends, under the races header. */
@RunWith(RobolectricTestRunner::class)
class CasinoRacesMainFragmentTest {
    @Test
    fun theRacesLobbyShowsItsRaces() {
        val lobby = StartExample.startToLobby()
        CasinoGamesServer().start().use { games ->
            games.answer = { MockResponse().setBody("[$RACE]") }
            Navigator2.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.casinoraces.lobby"))
            val shown = StartExample.followStarted(lobby) as FragmentActivity
            CasinoGamesServer.waitFor(3000) { MfCasinoRacesProvider.races.isNotEmpty() }
            val list = shown.findViewById<RecyclerView>(R.id.racesList)
            assertEquals(2, list.adapter!!.itemCount)
            assertTrue(list.findViewHolderForAdapterPosition(0) is RacesHeaderViewHolder)
            // the out-of-fuel video is not over the list, and the race's card has a place of its own
            assertFalse(shown.findViewById<View>(R.id.refuelVideo).isShown)
            assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.run { isShown && height > 0 })
        }
    }

    private companion object {
        // a race open for registration on the fixture's Big Bass slot
        const val RACE = """{"id":"r1","name":"Race r1","startTime":4102444800000,"endTime":4102448400000,"status":"REGOPEN","numOfPlayers":3,
            "prizeDetails":{"prizeType":"CASH","currency":"USD","total":500},"leaderboard":[],
            "gameInfo":{"vName":"Big Bass","tt":[{"ttRName":"big_bass","gType":12,"vType":3}]}}"""
    }
}
