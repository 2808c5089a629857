package com.elmedor.casinog.fragments

import androidx.recyclerview.widget.RecyclerView
import com.elmedor.R
import com.elmedor.casinog.CasinoGamesServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CasinoCategoryFragmentTest {
    @get:Rule
    val games = CasinoGamesServer()

    private fun tiles(fragment: CasinoCategoryFragment): Int =
        games.show(fragment).findViewById<RecyclerView>(R.id.gamesRecyclerView).adapter!!.itemCount

    @Test
    fun aCategoryShowsItsGames() {
        assertEquals(2, tiles(CasinoCategoryFragment.newInstance("casino_slots")))
    }

    @Test
    fun filterTagsNarrowTheList() {
        assertEquals(1, tiles(CasinoCategoryFragment.newInstance("casino_slots", arrayListOf("HOT"))))
    }
}
