package com.elmedor.casinog.fragments.lobby

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.PokerGameListAdapter
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTestSupport
import com.elmedor.PokerTestSupport.ptr
import com.elmedor.R
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.casinog.Finger
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.PokerCategoryTabFragment
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.PKRGameType
import com.elmedor.mppoker.VectorLobbyListInfo
import com.elmedor.mpsrv.NativeHeap
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A poker list keeps asking the engine after its filter screen closes, and the filter opens again with the list's options; an empty filtered list's row clears the filter. The poker lobby bar shows the tabs of its row. */
@RunWith(RobolectricTestRunner::class)
class PokerFilterFragmentTest {
    @Test
    fun theListAsksTheEngineAgainAfterItsFilterCloses() {
        val lobby = StartExample.startToLobby()
        // the lobby config's branded list, which the engine's lobby names; the buy-in slider's steps; the filter's game options
        val option = """{"action":{"uuid":"action-toggle-filter","filterData":{"filterType":2,"filterValues":["%s"]}}}"""
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString("""{"poker_branded_lobbies":{"nlh":{"key":"cash_nlh"}},
            "native_poker":{"slider_threshold":1,"real":{"cash":["1","2","5","10"]}},
            "layout":{"pkr-branded-lobby-filter":[{"uuid":"stack-buttons-widget","items":[${option.format("nlholdem")},${option.format("plomaha")}]}]}}""").asJsonObject), StyleDoc(JsonObject())))
        val lists = VectorLobbyListInfo().apply { add(Lobby.LobbyListInfo().apply { listId = "cash_nlh"; displayName = "NL Hold'em" }) }
        NativeHeap.directors(Lobby.Listener::class.java).forEach { it.onBrandedLobbiesUpdated(1, lists) }
        val list = PokerCategoryTabFragment.newInstance("poker-cash_nlh")
        PokerTestSupport.show(list)
        closeFilter(openFilter(lobby, list))
        val engineList = NativeHeap.directors(ListProvider::class.java).last { it is PokerGameListAdapter.GameListProvider }
        val asked = NativeHeap.num(ptr(engineList), "requests")
        val item = NativeHeap.alloc()
        NativeHeap.set(item, "name", "Table 1")
        NativeHeap.add(ptr(engineList), -1, item, true)
        val ranges = ListProvider.Filter().apply { minBuyIn = 50; maxBuyIn = 5000; gameTypes.add(PKRGameType.PKRG_NLHoldem); gameTypes.add(PKRGameType.PKRG_PLOmaha) }
        engineList.onItemsReloaded(0, ListProvider.ItemListInfo().apply { totalCount = 1; availableRanges = ranges })
        repeat(20) { StartExample.idle(); Thread.sleep(20) }
        assertEquals(1, list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // the filter's request, queued behind the answered one, goes to the engine
        assertEquals(asked + 1, NativeHeap.num(ptr(engineList), "requests"))

        // with the slider built, the filter shows the list's options; closed and answered, its button stays and it opens again with them
        closeFilter(openFilter(lobby, list).also { assertEquals(2, options(it.get().window.decorView)) })
        engineList.onItemsReloaded(0, ListProvider.ItemListInfo().apply { totalCount = 1; availableRanges = ranges })
        repeat(20) { StartExample.idle(); Thread.sleep(20) }
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.filterButton).visibility)
        assertEquals(2, options(openFilter(lobby, list).get().window.decorView))

        // the list shown again with a filter that the engine answers with no tables: its row (a word, at a height of its own) takes a finger, which clears the filter
        PokerLobbyManager.applyFilterChange("poker-cash_nlh", 2, listOf("nlholdem"), null, true)
        val empty = PokerCategoryTabFragment.newInstance("poker-cash_nlh").also { PokerTestSupport.show(it) }
        NativeHeap.directors(ListProvider::class.java).last { it is PokerGameListAdapter.GameListProvider }.onItemsReloaded(0, ListProvider.ItemListInfo())
        repeat(20) { StartExample.idle(); Thread.sleep(20) }
        Finger.tap(empty.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
        assertFalse(PokerLobbyManager.hasAnyFilterCriteria("poker-cash_nlh"))

        // the lobby config's poker lobby bar, over the lists: a single row, whose two tabs name pages that the app does not know
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString("""{"layout":{"pkr-lobbybar-menu":[{"navigation_items":[
            {"catId":"news","title":"News","visibility":true},{"catId":"offers","title":"Offers","visibility":true}]}]}}""").asJsonObject), StyleDoc(JsonObject())))
        val bar = PokerLobbyBarFragment.newInstance().also { PokerTestSupport.show(it) }
        // both tabs show, and each has a page of its own
        assertEquals(2, bar.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)
        bar.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        PokerTestSupport.idle()
        assertEquals(2, bar.childFragmentManager.fragments.distinct().size)
    }

    private fun openFilter(lobby: Activity, list: PokerCategoryTabFragment): ActivityController<out Activity> {
        list.requireView().findViewById<View>(R.id.filterButton).performClick()
        StartExample.idle()
        val intent = shadowOf(lobby).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().also { StartExample.idle() }
    }

    private fun closeFilter(screen: ActivityController<out Activity>) {
        StartExample.find(screen.get(), PokerFilterFragment::class.java)!!.requireView().findViewById<View>(R.id.button).performClick()
        StartExample.idle()
        screen.pause().stop().destroy() // the system ends the finished screen
        StartExample.idle()
    }

    /** The filter options shown: the toggle buttons of its rows. */
    private fun options(view: View): Int = if (view is ToggleButton) (if (view.isShown) 1 else 0) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { options(g.getChildAt(it)) } } ?: 0
}
