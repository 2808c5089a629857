/*
 * Works the betting-button settings screen through its views and checks what it stores in
 * Settings. Picking a slot and then an option stores that option's type for the slot's position,
 * and the slot shows the translated name. The preflop and postflop toggle switches which positions
 * are edited, and each phase keeps its own values. A typed amount is stored only when accepted:
 * 401 shows the error and keeps the old type, while 50 relabels the slot "50%".
 */
package com.elmedor.casinog.fragments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.elmedor.LobbyTranslations
import com.elmedor.PokerTestSupport
import com.elmedor.R
import com.elmedor.casinog.StartExample
import com.elmedor.mppoker.PKRBettingButtonPosition
import com.elmedor.mppoker.PKRBettingButtonType
import com.elmedor.mppoker.Settings
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PokerBettingButtonsFragmentTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets a fresh fragment.
     */
    private val fragment = PokerBettingButtonsFragment.newInstance()

    private fun show() = PokerTestSupport.show(fragment)

    private fun idle() = PokerTestSupport.idle()

    /**
     * Idles after every click so the fragment's posted work is done before any check reads a view
     * or Settings.
     */
    private fun tap(id: Int) {
        fragment.requireView().findViewById<TextView>(id).performClick()
        idle()
    }

    private fun label(id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @After
    fun forgetPicasso() = StartExample.forgetPicasso()

    @Test
    fun aSlotTakesMinMaxPotOrAPercentOfOneToFourHundredPerPhase() {
        show()
        tap(R.id.secondButton)
        tap(R.id.pot_label)
        assertEquals(PKRBettingButtonType.PKRBBT_Pot, Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Preflop_Second).type)
        assertEquals(LobbyTranslations.translate("TXTCLI_Pot"), label(R.id.secondButton))

        tap(R.id.postflopToggle) // postflop has its own slots and no big-blind option
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.bigBlindsLabel).visibility)
        tap(R.id.max_label)
        assertEquals(PKRBettingButtonType.PKRBBT_Max, Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Postflop_Second).type)
        // The preflop slot still holds Pot after the postflop change, which shows that the two
        // phases are stored separately.
        assertEquals(PKRBettingButtonType.PKRBBT_Pot, Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Preflop_Second).type)

        val input = fragment.requireView().findViewById<EditText>(R.id.amountInput)
        input.setText("401")
        // IME_ACTION_DONE plays the keyboard's Done key, which submits the typed amount.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.amountError).visibility)
        assertEquals(PKRBettingButtonType.PKRBBT_Max, Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Postflop_Second).type)
        input.setText("50")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        // The 50 goes to the postflop second slot, which is still selected, and shows as a
        // percent.
        assertEquals("50%", label(R.id.secondButton))
    }
}
