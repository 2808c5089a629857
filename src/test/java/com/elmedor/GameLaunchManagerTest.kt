package com.elmedor

import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.CasinoCategoryFragment
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateLoginPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A guest who taps a game is asked to log in, and the launch waits for that login. */
@RunWith(RobolectricTestRunner::class)
class GameLaunchManagerTest {
    @Test
    fun aGuestTappingAGameIsAskedToLogIn() {
        StartExample.startToLobby()
        CasinoGamesServer().start().use { games ->
            val screen = games.show(CasinoCategoryFragment.newInstance("casino_slots"))
            val tiles = screen.findViewById<RecyclerView>(R.id.gamesRecyclerView)
            tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            CasinoGamesServer.waitFor(1000) { false }
            assertTrue(MfAppStateContext.getInstance().currentState is MfAppStateLoginPopup)
            assertEquals("Gold Rush", GameLaunchManager.getInstance().pendingLaunch.gameInfo.getOwner().name)
        }
    }
}
