package com.elmedor

import androidx.fragment.app.FragmentActivity
import com.elmedor.appupdate.MfGameCache
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.FreeSpinsPopupFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A player with free spins on the tapped game (the lobby document asks to prompt) is offered them before the game opens. */
@RunWith(RobolectricTestRunner::class)
class PlayerFreeSpinsOfferTest {
    @Test
    fun aPlayerWithFreeSpinsOnTheGameIsOfferedThem() {
        val lobby = StartExample.startToLobby()
        CasinoGamesServer(CasinoGamesServer.DOC.replace("\"cfg\":{", "\"cfg\":{\"auto-fsb\":{\"withPrompt\":true},")).start().use { games ->
            PlayerGameLaunchTest.serve(games)
            PlayerGameLaunchTest.logIn()
            MfGameCache.getGameByIds(13, 1)!!.active = true // an award of free spins on Gold Rush
            PlayerGameLaunchTest.tap(games, 1)
            CasinoGamesServer.waitFor(2000) { false }
            val popup = StartExample.followStarted(lobby) as FragmentActivity
            assertTrue(popup.supportFragmentManager.fragments.single() is FreeSpinsPopupFragment)
        }
    }
}
