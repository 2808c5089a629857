package com.elmedor.casinog.fragments.lobby

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.CasinoGameViewHolder
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.PlayerGameLaunchTest
import com.elmedor.R
import com.elmedor.ShowScreenAction
import com.elmedor.TableManager
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.Finger
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.GamesSelectFragment
import com.elmedor.casinog.views.viewholders.RacesHeaderViewHolder
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The races lobby (sn.casinoraces.lobby) shows the races that the casino web service sends, under the races header; a player's Play on a race of several games opens its game picker. */
@RunWith(RobolectricTestRunner::class)
class CasinoRacesMainFragmentTest {
    @Test
    fun theRacesLobbyShowsItsRaces() {
        val lobby = StartExample.startToLobby()
        CasinoGamesServer().start().use { games ->
            // r2, served as open for registration, started and ended in the past: it is over, so the list shows r1 alone
            games.answer = { MockResponse().setBody("[$RACE,${RACE.replace("r1", "r2").replace("4102444800000", "0").replace("4102448400000", "1000")}]") }
            MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.casinoraces.lobby"))
            val shown = StartExample.followStarted(lobby) as FragmentActivity
            CasinoGamesServer.waitFor(3000) { MfCasinoRacesProvider.races.isNotEmpty() }
            val list = shown.findViewById<RecyclerView>(R.id.racesList)
            assertEquals(2, list.adapter!!.itemCount)
            assertTrue(list.findViewHolderForAdapterPosition(0) is RacesHeaderViewHolder)
            // the out-of-fuel video is not over the list, and the race's card has a place of its own
            assertFalse(shown.findViewById<View>(R.id.refuelVideo).isShown)
            assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.run { isShown && height > 0 })

            // a player's Play on the race, started with three games, opens the game picker; its rows show the games, and a finger on one launches it
            val race = RACE.replace("4102444800000", "0").replace("\"gameInfo\"", "\"multiGameList\":[${game("gold_rush", 13, 1, 108)},${game("big_bass", 12, 3, 107)},${game("lucky_7", 14, 1, 109)}],\"gameInfo\"")
            games.server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when (request.requestUrl!!.encodedPath) {
                    "/clbservice/races/join" -> race
                    "/clbservice/session/login" -> """{"data":[{"intGms":[],"liveT":[]}]}"""
                    "/clbservice/games/launch" -> """{"ttRName":"gold_rush"}"""
                    else -> "[$race]"
                })
            }
            PlayerGameLaunchTest.logIn()
            MfCasinoRacesProvider.refreshRaces(false, true)
            CasinoGamesServer.waitFor(3000) { MfCasinoRacesProvider.races.size == 1 }
            CasinoGamesServer.waitFor(3000) { MfCasinoRacesProvider.races.single().isRunning }
            Finger.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.actionButton))
            CasinoGamesServer.waitFor(3000) { NavigatorFacade.getCurrentFragment() is GamesSelectFragment }
            val picker = (StartExample.followStarted(shown) as FragmentActivity).findViewById<RecyclerView>(R.id.gamesRecyclerView)
            CasinoGamesServer.waitFor(3000) { picker.childCount == 3 }
            val rows = (0 until 3).map { picker.findViewHolderForAdapterPosition(it) as CasinoGameViewHolder }
            assertEquals(listOf("gold_rush", "big_bass", "lucky_7"), rows.map { it.itemView.getTag(R.id.game_uuid) })
            assertTrue(rows.all { it.itemView.isShown && it.itemView.height > 0 && it.titleView.parent != null })
            // each row, the top cells too, asks for its game's picture
            assertEquals(listOf("gold_rush", "big_bass", "lucky_7").map { "https://img.test/$it.png" }, rows.map { it.imageView.tag })
            Finger.tap(rows[0].itemView)
            CasinoGamesServer.waitFor(3000) { TableManager.getTables().isNotEmpty() }
            assertEquals(listOf("gold_rush"), TableManager.getTables().map { it.key })
        }
    }

    private companion object {
        fun game(name: String, type: Int, variant: Int, id: Int) = """{"vName":"$name","img":"https://img.test/$name.png","tt":[{"ttRName":"$name","gType":$type,"vType":$variant,"ttId":$id}]}"""
        // a race open for registration on the fixture's Big Bass slot
        const val RACE = """{"id":"r1","name":"Race r1","startTime":4102444800000,"endTime":4102448400000,"status":"REGOPEN","numOfPlayers":3,
            "prizeDetails":{"prizeType":"CASH","currency":"USD","total":500},"leaderboard":[],
            "gameInfo":{"vName":"Big Bass","tt":[{"ttRName":"big_bass","gType":12,"vType":3}]}}"""
    }
}
