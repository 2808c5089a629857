package com.elmedor.casinog.fragments.lobby

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.GameListAdapter3
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTestSupport
import com.elmedor.PokerTestSupport.ptr
import com.elmedor.R
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.PokerCategoryTabFragment
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.VectorLobbyListInfo
import com.elmedor.mpsrv.NativeHeap
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A poker list keeps asking the engine after its filter screen closes. */
@RunWith(RobolectricTestRunner::class)
class PokerFilterFragmentTest {
    @Test
    fun theListAsksTheEngineAgainAfterItsFilterCloses() {
        val lobby = StartExample.startToLobby()
        // the lobby config's branded list, which the engine's lobby names
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString("""{"poker_branded_lobbies":{"nlh":{"key":"cash_nlh"}}}""").asJsonObject), StyleDoc(JsonObject())))
        val lists = VectorLobbyListInfo().apply { add(Lobby.LobbyListInfo().apply { listId = "cash_nlh"; displayName = "NL Hold'em" }) }
        NativeHeap.directors(Lobby.Listener::class.java).forEach { it.onBrandedLobbiesUpdated(1, lists) }
        val list = PokerCategoryTabFragment.newInstance("poker-cash_nlh")
        PokerTestSupport.show(list)
        list.requireView().findViewById<View>(R.id.filterButton).performClick()
        StartExample.idle()
        val intent = shadowOf(lobby).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        StartExample.idle()
        val filter = StartExample.find(screen.get(), PokerFilterFragment::class.java)
        filter!!.requireView().findViewById<View>(R.id.button).performClick()
        StartExample.idle()
        screen.pause().stop().destroy() // the system ends the finished screen
        StartExample.idle()
        val engineList = NativeHeap.directors(ListProvider::class.java).last { it is GameListAdapter3.GameListProvider }
        val asked = NativeHeap.num(ptr(engineList), "requests")
        val item = NativeHeap.alloc()
        NativeHeap.set(item, "name", "Table 1")
        NativeHeap.add(ptr(engineList), -1, item, true)
        engineList.onItemsReloaded(0, ListProvider.ItemListInfo().apply { totalCount = 1 })
        repeat(20) { StartExample.idle(); Thread.sleep(20) }
        assertEquals(1, list.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // the filter's request, queued behind the answered one, goes to the engine
        assertEquals(asked + 1, NativeHeap.num(ptr(engineList), "requests"))
    }
}
