package com.elmedor.casinog.fragments

import androidx.recyclerview.widget.RecyclerView
import com.elmedor.R
import com.elmedor.casinog.CasinoGamesServer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CasinoCategoryFragmentTest {
    private lateinit var games: CasinoGamesServer

    @Before
    fun setUp() {
        games = CasinoGamesServer().start()
    }

    @After
    fun tearDown() = games.close()

    companion object {
        @JvmStatic
        @BeforeClass
        fun freshApp() = CasinoGamesServer.freshApp()
    }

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
