/*
 * Checks that the poker tournament search asks the engine for a list filtered by the typed text
 * and shows the rows it returns. When that list comes back empty, a second, unfiltered list is
 * asked for, and it shows alongside the empty group. NativeHeap plays the engine: engineList picks
 * the newest GameListProvider director, and answer fills it with named items and reports the
 * reload. Because engineList takes the last provider, it must be called again after each search.
 */
package com.elmedor.casinog.fragments

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.PokerGameListAdapter
import com.elmedor.PokerTestSupport.ptr
import com.elmedor.PokerTestSupport
import com.elmedor.R
import com.elmedor.casinog.StartExample
import com.elmedor.mppoker.ListProvider
import com.elmedor.mpsrv.NativeHeap
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchPokerTournamentsFragmentTest {
    private val fragment = SearchPokerTournamentsFragment.newInstance("poker.search-mtt")

    private fun show() = PokerTestSupport.show(fragment)

    private fun search(text: String) {
        // The second argument submits the query, as the keyboard's search key would.
        fragment.requireView().findViewById<SearchView>(R.id.search_view).setQuery(text, true)
        idle()
    }

    /** The engine's list for the search, as asked for last. */
    private fun engineList() = NativeHeap.directors(ListProvider::class.java).last { it is PokerGameListAdapter.GameListProvider }

    /** The engine fills the list with tournaments of these names and reports it reloaded. */
    private fun answer(list: ListProvider, vararg names: String) {
        for (name in names) {
            val item = NativeHeap.alloc()
            NativeHeap.set(item, "name", name)
            NativeHeap.add(ptr(list), -1, item, true)
        }
        val info = ListProvider.ItemListInfo()
        // The count matches the names given. Calling answer with no names reports an empty list,
        // which is how the test plays a search that matches nothing.
        info.totalCount = names.size.toLong()
        list.onItemsReloaded(0, info)
        repeat(20) { idle(); Thread.sleep(20) } // the rows are diffed off the main thread
    }

    private fun idle() = PokerTestSupport.idle()

    private fun rows() = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @After
    fun forgetPicasso() = StartExample.forgetPicasso()

    @Test
    fun searchListsTheEngineTournamentsFoundAndAllOfThemWhenNoneMatch() {
        show()
        search("Sunday")
        val list = engineList()
        assertEquals("Sunday", NativeHeap.str(ptr(list), "symbol"))
        answer(list, "Sunday Million", "Sunday Storm")
        assertEquals(2, rows())
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.empty_group).visibility)

        search("zzz")
        // After the empty answer, the newest provider is a new one whose symbol is empty, so an
        // empty result leads to a request for the unfiltered list.
        answer(engineList())
        val all = engineList()
        assertEquals("", NativeHeap.str(ptr(all), "symbol"))
        answer(all, "Daily Bigs")
        assertEquals(1, rows())
        // One row and a visible empty group together: the row comes from the fallback list, and
        // the group says the term found nothing.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.empty_group).visibility)
        // Clearing the query hides the empty group again.
        search("")
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.empty_group).visibility)
    }
}
