package com.elmedor.casinog.fragments.dialogs

import android.view.View
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTestSupport
import com.elmedor.PokerTestSupport.ptr
import com.elmedor.R
import com.elmedor.mppoker.PKRBuyInMoneyInfo
import com.elmedor.mpsrv.NativeHeap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The buy-in sheet of a table as the engine's buy-in info changes: once the balance covers the buy-in, Confirm is offered again. */
@RunWith(RobolectricTestRunner::class)
class MfBuyInFragmentTest {
    @After
    fun reset() = PokerLobbyManager.instance.resetState()

    @Test
    fun confirmComesBackWhenTheBalanceCoversTheBuyIn() {
        // the engine opens the table's buy-in, short of money
        val provider = PokerLobbyManager.PokerBuyInProvider("buyin-9").also { PokerLobbyManager.instance.buyInProvider = it }
        NativeHeap.set(ptr(provider), "infoReady", true)
        val info = NativeHeap.obj(ptr(provider), "info")
        NativeHeap.set(info, "minBuyIn", 100L)
        NativeHeap.set(info, "maxBuyIn", 500L)
        NativeHeap.set(info, "buyInMoneyInfo", PKRBuyInMoneyInfo.PKRBMI_NotEnoughMoney.swigValue())
        provider.onInfoUpdated()
        val sheet = MfBuyInFragment.newInstance(false, "Hold'em")
        PokerTestSupport.show(sheet)
        val confirm = sheet.requireView().findViewById<View>(R.id.confirmButton)
        assertEquals(View.GONE, confirm.visibility)
        // the player has topped up: the engine reports enough money and a seat to take
        NativeHeap.set(info, "buyInMoneyInfo", PKRBuyInMoneyInfo.PKRBMI_EnoughMoney.swigValue())
        NativeHeap.set(info, "canBuyIn", true)
        provider.onInfoUpdated()
        PokerTestSupport.idle()
        assertEquals(View.VISIBLE, confirm.visibility)
    }
}
