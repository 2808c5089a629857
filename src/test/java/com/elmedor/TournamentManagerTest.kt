package com.elmedor

import com.elmedor.PokerTestSupport.ptr
import com.elmedor.casinog.models.TournamentLevel
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.TournamentProvider
import com.elmedor.mppoker.VectorTournamentProviderLevel
import com.elmedor.mpsrv.NativeHeap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tournament's details as its screen follows them through TournamentManager, with the engine's answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class TournamentManagerTest {
    private val seen = mutableListOf<String>()
    private var details: PlayerListDelegate? = null

    /** The details screen starts following the tournament. */
    private fun open(tournament: String): Long {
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
        for ((small, big, ante) in listOf(Triple(10L, 20L, 0L), Triple(25L, 50L, 5L))) {
            levels.add(TournamentProvider.Level().apply { smallBlind = small; highBet = big; this.ante = ante; time = 600 })
        }
        NativeHeap.setObj(NativeHeap.obj(provider, "structureInfo"), "levels", ptr(levels))
        TournamentManager.currentProvider!!.onStructureInfoUpdated(3)
        assertEquals(listOf(TournamentLevel(10, 20, 0, 0, 600), TournamentLevel(25, 50, 5, 0, 600)), TournamentManager.levels)
        assertEquals(listOf("structure"), seen)
    }

    @Test
    fun actionFollowsTheEngineRegistration() {
        val provider = open("tourn-register")
        info(provider, "canRegister" to true)
        assertEquals(RegistrationAction.REGISTER, TournamentManager.actionState)
        info(provider, "isUserRegistered" to true, "userCanUnregister" to true)
        assertEquals(RegistrationAction.UNREGISTER, TournamentManager.actionState)
        info(provider, "userCanSitAtTable" to true)
        assertEquals(RegistrationAction.TAKE_YOUR_SEAT, TournamentManager.actionState)
    }

    @Test
    fun aRefusedBuyInDisablesRegisteringExceptForMultiEntryFlights() {
        val provider = open("tourn-refused")
        info(provider, "canRegister" to true)
        TournamentManager.currentProvider!!.onBuyInInfoError(error(PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight))
        assertEquals(RegistrationAction.REGISTER, TournamentManager.actionState)
        TournamentManager.currentProvider!!.onBuyInInfoError(error(PKRBuyInRegErrorCode.PKRBIREC_BannedByRegulator))
        assertEquals(RegistrationAction.DISABLED, TournamentManager.actionState)
        assertEquals(2, seen.size)
    }
}
