/*
 * Drives PokerLobbyManager from the engine's side and records in `seen` what reaches an
 * MfPokerDelegate subclass, one string per callback. Each test finds the Lobby.Listener that the
 * manager registered with NativeHeap, calls its callbacks directly, and compares the recorded
 * strings in order. Registration waits on a main-looper post, so the @Before idles the looper. The
 * @After destroys the delegate and resets the manager's singleton state. The filter tests use
 * PokerLobbyManager's class-level filter calls, each under its own category key, and check which
 * enum values the string options become.
 */
package com.elmedor

import android.os.Looper
import com.elmedor.PokerTestSupport.ptr
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.ListProvider
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.NGTableHasAnteTypes
import com.elmedor.mppoker.NGTournVariantTypes
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.PKRGameType
import com.elmedor.mpsrv.NativeHeap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The engine's lobby and buy-in callbacks as PokerLobbyManager relays them, and the lobby filters it keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class PokerLobbyManagerTest {
    /**
     * Each delegate callback adds one line, so one assertEquals checks both which callbacks fired
     * and in what order.
     */
    private val seen = mutableListOf<String>()
    private val delegate = object : MfPokerDelegate() {
        override fun onOpenTable(requestId: Long, tableDesc: String) { seen += "table $requestId $tableDesc" }
        override fun onOpenTournament(requestId: Long, tournamentDesc: String) { seen += "tournament $requestId $tournamentDesc" }
        override fun onOpenTableBuyIn(requestId: Long, tableBuyInDesc: String) { seen += "buy-in screen $requestId" }
        // Only the error's code is printed, or null when no error comes, so expected strings are
        // built from swigValue numbers.
        override fun onStartError(error: Error?) { seen += "start error ${error?.code}" }
        override fun onInfoUpdated(cachedError: Error?) { seen += "info ${cachedError?.code}" }
        override fun onBuyIn(requestId: Long, message: String) { seen += "bought in $requestId $message" }
    }

    @Before
    fun register() = idle() // the delegate registers on a post

    @After
    fun unregister() {
        // The manager instance outlives each test instance, so the delegate and the manager's
        // stored provider or error must be cleared before the next test.
        delegate.destroy()
        PokerLobbyManager.instance.resetState()
    }

    /**
     * Runs every task waiting on Robolectric's main looper, including the delegate's posted
     * registration.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Picks the first recorded Lobby.Listener director whose class name starts with
     * PokerLobbyManager's, which also matches its nested classes; first throws if none is
     * registered.
     */
    private fun engine() = NativeHeap.directors(Lobby.Listener::class.java)
        .first { it.javaClass.name.startsWith(PokerLobbyManager::class.java.name) }

    /**
     * An Error over freshly allocated native memory, carrying the buy-in code as a short taken
     * from the enum's swigValue.
     */
    private fun error(code: PKRBuyInRegErrorCode) =
        object : Error(NativeHeap.alloc(), true) {}.apply { setCode(code.swigValue().toShort()) }

    @Test
    fun engineOpeningATableOrTournamentReachesTheDelegates() {
        engine().onOpenTable(7, "table-7")
        engine().onOpenTournament(8, "tourn-8")
        // Both callbacks reach the delegate at once: no looper idling is needed before the check.
        assertEquals(listOf("table 7 table-7", "tournament 8 tourn-8"), seen)
    }

    @Test
    fun buyInScreenGetsAProviderThatBuysInThroughTheEngine() {
        // Opening the buy-in screen makes the manager create its buyInProvider; the !! below fails
        // the test if it did not.
        engine().onOpenTableBuyIn(9, "buyin-9")
        val provider = PokerLobbyManager.instance.buyInProvider!!
        // buyIn returns the request id it sent for 500 USD; the provider's onBuyIn with that id
        // must reach the delegate as "bought in <id> seated".
        val request = PokerLobbyManager.instance.buyIn(500, "USD")
        provider.onBuyIn(request, "seated")
        assertEquals(listOf("buy-in screen 9", "bought in $request seated"), seen)
    }

    @Test
    fun onlyRegistrationStartErrorsAreKeptForTheNextInfoUpdate() {
        engine().onOpenTableBuyIn(10, "buyin-10")
        val provider = PokerLobbyManager.instance.buyInProvider!!
        val banned = error(PKRBuyInRegErrorCode.PKRBIREC_BannedByRegulator)
        // The manager keeps the very Error object passed in, hence assertSame rather than
        // equality.
        provider.onStartError(banned)
        assertSame(banned, PokerLobbyManager.instance.error)
        provider.onInfoUpdated() // info not ready yet: stored, not reported
        // Writes the provider's infoReady flag straight into its native record, so the next
        // onInfoUpdated reports the stored error as "info <code>".
        NativeHeap.set(ptr(provider), "infoReady", true)
        provider.onInfoUpdated()
        provider.onStartError(error(PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight))
        // After the report and a MultiEntryFlight start error, the manager holds no error, yet the
        // delegate still hears that start error.
        assertNull(PokerLobbyManager.instance.error)
        val code = PKRBuyInRegErrorCode.PKRBIREC_BannedByRegulator.swigValue()
        val other = PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight.swigValue()
        assertEquals(listOf("buy-in screen 10", "start error $code", "info $code", "start error $other"), seen)
    }

    @Test
    fun filterButtonsAddAndRemoveValuesAndTheListsAskAgain() {
        val asked = mutableListOf<String>()
        val list = object : PokerLobbyManager.FilterListener {
            override fun requestItems() { asked += "request" }
            override fun setFilterInactive() { asked += "inactive" }
        }
        PokerLobbyManager.addFilterListener("poker-mtt-test", list)
        PokerLobbyManager.setBuyInRange("poker-mtt-test", 100, 500, false)
        // Filter type 2 maps the names to gameTypes, as the later assertion shows: checking adds
        // NLHoldem and PLOmaha, then unchecking plomaha leaves NLHoldem alone.
        PokerLobbyManager.applyFilterChange("poker-mtt-test", 2, listOf("nlholdem", "plomaha"), null, true)
        PokerLobbyManager.applyFilterChange("poker-mtt-test", 2, listOf("plomaha"), null, false)
        // type 9 lists the variants to leave out: unchecking it excludes them
        PokerLobbyManager.applyFilterChange("poker-mtt-test", 9, listOf("rebuy"), null, false)
        val filter = PokerLobbyManager.getFilters()["poker-mtt-test"]!!
        assertEquals(listOf(PKRGameType.PKRG_NLHoldem), filter.gameTypes.toList())
        assertEquals(listOf(NGTournVariantTypes.NGTournVariant_Rebuy), filter.negateTournVariantTypes.toList())

        PokerLobbyManager.resetFilterKeepBuyIn("poker-mtt-test")
        PokerLobbyManager.clearRangeState()
        val reset = PokerLobbyManager.getFilters()["poker-mtt-test"]!!
        // Only the buy-in bounds survive the reset, and they alone do not count as filter
        // criteria.
        assertEquals(false, PokerLobbyManager.hasAnyFilterCriteria("poker-mtt-test"))
        assertEquals(100L to 500L, reset.minBuyIn to reset.maxBuyIn)
        PokerLobbyManager.removeFilterListener("poker-mtt-test", list)
        PokerLobbyManager.removeFilterIfEmpty("poker-mtt-test")
        // Over all these changes the list is asked for items three times and is never told the
        // filter is inactive.
        assertEquals(listOf("request", "request", "request"), asked)
    }

    @Test
    fun uncheckingOneOptionOfNoneSendsTheOthersThatTheListOffers() {
        val ranges = ListProvider.Filter().apply { gameTypes.add(PKRGameType.PKRG_NLHoldem); gameTypes.add(PKRGameType.PKRG_PLOmaha) }
        // The list's availableRanges offers NLHoldem and PLOmaha for this category.
        PokerLobbyManager.putItemListInfo("poker-cash-none", ListProvider.ItemListInfo().apply { availableRanges = ranges })
        // no filter set: every option shows checked
        PokerLobbyManager.applyFilterChange("poker-cash-none", 2, listOf("nlholdem"), null, false)
        // With no filter set, unchecking nlholdem stores the other option the list offers,
        // PLOmaha, as the whole game-type filter.
        assertEquals(listOf(PKRGameType.PKRG_PLOmaha), PokerLobbyManager.getFilters()["poker-cash-none"]!!.gameTypes.toList())
    }

    @Test
    fun filterValuesThatNameNoTypeAreSkipped() {
        // "no-such-game" names no PKRGameType and is dropped without error, leaving NLHoldem.
        PokerLobbyManager.applyFilterChange("poker-cash-test", 2, listOf("nlholdem", "no-such-game"), null, true)
        // a table filter value goes to each table dimension that knows it
        PokerLobbyManager.applyFilterChange("poker-cash-test", 1, listOf("NGTableHasAnte_Yes"), null, true)
        val filter = PokerLobbyManager.getFilters()["poker-cash-test"]!!
        assertEquals(listOf(PKRGameType.PKRG_NLHoldem), filter.gameTypes.toList())
        assertEquals(listOf(NGTableHasAnteTypes.NGTableHasAnte_Yes), filter.tableHasAnteTypes.toList())
        // The ante value lands only in tableHasAnteTypes; the other table dimensions stay empty,
        // so their sizes add up to 0.
        assertEquals(0, filter.tableVariantTypes.size + filter.tableHasCapTypes.size + filter.gameCategoryTypes.size)
    }
}
