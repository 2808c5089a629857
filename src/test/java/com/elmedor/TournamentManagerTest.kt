/*
 * Follows TournamentManager through a PlayerListDelegate subclass that records structure updates
 * and buy-in errors in `seen`. open creates the delegate for a tournament id, which sets
 * TournamentManager.currentProvider, and returns that provider's native pointer. Tests write
 * engine fields through NativeHeap, call provider callbacks directly, then read back from
 * TournamentManager the blind levels, the registration action and the prize groups. One test binds
 * the prize-pool row adapter and lays it out to check the views.
 */
package com.elmedor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.PokerTestSupport.ptr
import com.elmedor.casinog.models.TournamentLevel
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.PKRPrizeUnit
import com.elmedor.mppoker.TournAward
import com.elmedor.mppoker.TournamentProvider
import com.elmedor.mppoker.VectorTournAward
import com.elmedor.mppoker.VectorTournamentProviderLevel
import com.elmedor.mpsrv.NativeHeap
import com.elmedor.casinog.utils.StringUtils
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A tournament's details as its screen follows them through TournamentManager, with the engine's answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class TournamentManagerTest {
    private val seen = mutableListOf<String>()
    private var details: PlayerListDelegate? = null

    /** The details screen starts following the tournament. */
    private fun open(tournament: String): Long {
        // Creating the delegate makes TournamentManager follow this tournament; the !! below fails
        // the test if no provider was set.
        details = object : PlayerListDelegate(tournament) {
            override fun onStructureInfoUpdated() { seen += "structure" }
            override fun onBuyInInfoError(error: Error) { seen += "buy-in error ${error.code}" }
        }
        return ptr(TournamentManager.currentProvider!!)
    }

    @After
    fun close() {
        details?.destroy()
    }

    /** The engine's tournament info, as the server last sent it. */
    private fun info(provider: Long, vararg fields: Pair<String, Any>) {
        // infoReady is set first, so the engine's info counts as sent before its fields are filled
        // in.
        NativeHeap.set(provider, "infoReady", true)
        val info = NativeHeap.obj(provider, "info")
        for ((name, value) in fields) NativeHeap.set(info, name, value)
    }

    private fun error(code: PKRBuyInRegErrorCode) =
        object : Error(NativeHeap.alloc(), true) {}.apply { setCode(code.swigValue().toShort()) }

    @Test
    fun detailsGetTheBlindLevelsOfTheEngineStructure() {
        val provider = open("tourn-levels")
        val levels = VectorTournamentProviderLevel()
        // Two levels: 10/20 with no ante, then 25/50 with ante 5, each with time 600.
        for ((small, big, ante) in listOf(Triple(10L, 20L, 0L), Triple(25L, 50L, 5L))) {
            levels.add(TournamentProvider.Level().apply { smallBlind = small; highBet = big; this.ante = ante; time = 600 })
        }
        // The structure info's levels field is pointed at the vector's native record.
        NativeHeap.setObj(NativeHeap.obj(provider, "structureInfo"), "levels", ptr(levels))
        TournamentManager.currentProvider!!.onStructureInfoUpdated(3)
        // Each expected TournamentLevel holds small blind, highBet as big blind, ante, a 0, then
        // the time 600, in the engine's order.
        assertEquals(listOf(TournamentLevel(10, 20, 0, 0, 600), TournamentLevel(25, 50, 5, 0, 600)), TournamentManager.levels)
        assertEquals(listOf("structure"), seen)
    }

    @Test
    fun actionFollowsTheEngineRegistration() {
        val provider = open("tourn-register")
        info(provider, "canRegister" to true)
        // No onInfoUpdated call is made: actionState is read right after the fields change.
        assertEquals(RegistrationAction.REGISTER, TournamentManager.actionState)
        info(provider, "isUserRegistered" to true, "userCanUnregister" to true)
        assertEquals(RegistrationAction.UNREGISTER, TournamentManager.actionState)
        info(provider, "userCanSitAtTable" to true)
        // Each step only adds fields, and the expected action moves from REGISTER to UNREGISTER to
        // TAKE_YOUR_SEAT.
        assertEquals(RegistrationAction.TAKE_YOUR_SEAT, TournamentManager.actionState)
    }

    @Test
    fun aRefusedBuyInDisablesRegisteringExceptForMultiEntryFlights() {
        val provider = open("tourn-refused")
        info(provider, "canRegister" to true)
        TournamentManager.currentProvider!!.onBuyInInfoError(error(PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight))
        // A MultiEntryFlight refusal leaves registering open.
        assertEquals(RegistrationAction.REGISTER, TournamentManager.actionState)
        TournamentManager.currentProvider!!.onBuyInInfoError(error(PKRBuyInRegErrorCode.PKRBIREC_BannedByRegulator))
        assertEquals(RegistrationAction.DISABLED, TournamentManager.actionState)
        // Both refusals still reach the delegate's onBuyInInfoError.
        assertEquals(2, seen.size)
    }

    @Test
    fun thePrizePoolRowShowsEachPlaceBesideItsPrize() {
        val provider = open("tourn-prizes")
        // prizeUnit is stored as the enum's swig number.
        info(provider, "prizeUnit" to PKRPrizeUnit.PKRPU_RM.swigValue())
        // Two awards whose custom prizes are "Seat" and "Ticket", wrapped in a native vector and
        // set as the info's awards.
        NativeHeap.setObj(NativeHeap.obj(provider, "info"), "awards", ptr(VectorTournAward(listOf("Seat", "Ticket").map { TournAward().apply { customPrize = it } })))
        TournamentManager.currentProvider!!.onInfoUpdated()
        // the details screen's row of the lobby layout's prize-pool widget
        val rows = TournamentRowsAdapter(null).apply { rows = JsonParser.parseString("[{\"uuid\":\"tournament-prizepool-widget\"},{\"uuid\":\"tournament-prizepool-widget\"}]").asJsonArray }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val holder = rows.onCreateViewHolder(list, rows.getItemViewType(0))
        rows.onBindViewHolder(holder, 0)
        // A fixed width of 400 and an open height, then layout, so the widths and edges checked
        // below hold real numbers.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        holder.itemView.layout(0, 0, 400, holder.itemView.measuredHeight)
        // The row's first two children, place then prize; destructuring fails if fewer are
        // present.
        val (place, prize) = PrizeWidgetBinding.bind(holder.itemView).container.let { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }
        assertEquals(StringUtils.ordinal(1), place.text.toString())
        assertEquals("Seat", prize.text.toString())
        // The place must end at or before the prize starts, and both must have a width.
        assertTrue(place.width > 0 && place.right <= prize.left && prize.width > 0)
        // the holder reused for the next place shows that place's row alone
        rows.onBindViewHolder(holder, 1)
        // Rebinding must replace the first place's children rather than add to them; comparing the
        // whole list catches leftovers.
        val texts = PrizeWidgetBinding.bind(holder.itemView).container.let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf(StringUtils.ordinal(2), "Ticket"), texts)
    }

    @Test
    fun anotherTournamentShowsNoneOfTheLastOnesPrizes() {
        val first = open("tourn-first")
        info(first, "prizeUnit" to PKRPrizeUnit.PKRPU_RM.swigValue())
        NativeHeap.setObj(NativeHeap.obj(first, "info"), "awards", ptr(VectorTournAward(listOf(TournAward().apply { customPrize = "Seat" }))))
        TournamentManager.currentProvider!!.onInfoUpdated()
        val firstDetails = details
        // The second tournament opens before the first details are destroyed, and prizeGroups must
        // then hold nothing of the first's "Seat".
        open("tourn-second")
        firstDetails?.destroy()
        assertEquals(emptyList<Pair<String, String>>(), TournamentManager.prizeGroups)
    }
}
