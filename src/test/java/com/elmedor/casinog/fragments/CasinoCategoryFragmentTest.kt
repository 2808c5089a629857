/*
 * Tests of the casino category page, with game data served by the CasinoGamesServer rule. tiles()
 * shows a fragment through the rule and counts the items in its games RecyclerView adapter. The
 * expected counts depend on what the rule serves: two games for casino_slots, and one of them when
 * tagged HOT.
 */
package com.elmedor.casinog.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.R
import com.elmedor.casinog.CasinoGamesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
        val fragment = CasinoCategoryFragment.newInstance("casino_slots")
        assertEquals(2, tiles(fragment))
        // the page covers what lies under it, and a tile shows its image, not the hidden player view's black shutter
        assertNotNull(fragment.requireView().background)
        val tile = fragment.requireView().findViewById<RecyclerView>(R.id.gamesRecyclerView).getChildAt(0)
        // isShown is true only when the view and all its ancestors are visible and attached, and a
        // nonzero height proves the view was laid out.
        assertTrue(tile.findViewById<View>(R.id.image).run { isShown && height > 0 })
        assertFalse(tile.findViewById<View>(R.id.playerView).isShown)
    }

    @Test
    fun filterTagsNarrowTheList() {
        // Passing the HOT tag narrows the same category from two tiles to one.
        assertEquals(1, tiles(CasinoCategoryFragment.newInstance("casino_slots", arrayListOf("HOT"))))
    }
}
