package com.elmedor.casinog.fragments

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.elmedor.GameLaunchManager
import com.elmedor.R
import com.elmedor.casinog.CasinoGamesServer
import com.elmedor.casinog.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchCasinoGameFragmentTest {
    @get:Rule
    val games = CasinoGamesServer()

    private lateinit var screen: AppCompatActivity

    /** Types the term into the search field and gives the count that the screen shows. */
    private fun search(term: String): String {
        screen = games.show(SearchCasinoGameFragment())
        screen.window.decorView.findViewWithTag<EditText>("search").setText(term)
        CasinoGamesServer.waitFor(1500) { false }
        return screen.findViewById<TextView>(R.id.listTitleText).text.toString()
    }

    @Test
    fun searchFindsGamesByName() {
        assertEquals("1", search("gold"))
        // a finger held on the game found launches nothing (the long press is its card's)
        Finger.hold(screen.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
        assertNull(GameLaunchManager.getInstance().pendingLaunch)
    }

    @Test
    fun aTermThatMatchesNothingShowsZero() {
        // nothing matches, so every game is offered again, and the count says 0
        assertEquals("0", search("zzz"))
    }
}
