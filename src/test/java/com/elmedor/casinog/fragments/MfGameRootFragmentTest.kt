/*
 * Runs one poker table from opening to closing. It logs in, switches to landscape with a lobby
 * config that lists portrait buttons by priority, and has the engine open table 7. It then checks
 * the toolbar button layout, toggles the in-game lobby, opens the burger menu, shows rebuy, and
 * shows, updates and hides a message before closing the game. engine() picks the lobby manager's
 * listener out of the native directors, and message() builds an info message with id 3 and a
 * single dismiss action. Every engine callback after the open takes the table's gameId from
 * TableManager.
 */
package com.elmedor.casinog.fragments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.ButtonStates
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTestSupport
import com.elmedor.R
import com.elmedor.TableManager
import com.elmedor.ToolbarButtonIds
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.casinog.Finger
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.activities.GameRootActivity
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.Lobby
import com.elmedor.mppoker.PKRMessageActionType
import com.elmedor.mppoker.PKRMessageType
import com.elmedor.mppoker.VectorMessageAction
import com.elmedor.mppoker.VectorString
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.NativeHeap
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A table that the engine opens after a login shows, and the engine's game events reach it. */
@RunWith(RobolectricTestRunner::class)
class MfGameRootFragmentTest {
    /**
     * first() throws when no director matches, and startsWith also accepts nested classes such as
     * PokerLobbyManager$1.
     */
    private fun <T> engine(type: Class<T>) = NativeHeap.directors(type).first { it!!.javaClass.name.startsWith(PokerLobbyManager::class.java.name) }

    private fun message(text: String) = GameManager.Message().apply {
        // Id 3 is the id that onGameHideMessage passes later to close this message.
        messageId = 3
        type = PKRMessageType.PKRM_Info
        texts = VectorString(listOf(text))
        actions = VectorMessageAction(listOf(GameManager.MessageAction().apply { actionId = PKRMessageActionType.PKRMA_Dismiss; title = "OK" }))
    }

    @Test
    fun aTableOpenedAfterALoginShowsTheEnginesMessagesAndCloses() {
        val lobby = StartExample.startToLobby()
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true)
        for (l in NativeHeap.directors(Authentication.Listener::class.java)) l.onLogin(1, "player1")
        PokerTestSupport.idle()
        // a landscape table with the lobby config's portrait-support buttons in priority order
        RuntimeEnvironment.setQualifiers("+land")
        val contents = JsonObject().apply {
            add("layout", MfLobbyServiceExt.getConfigValue("layout"))
            add("cfg", JsonParser.parseString("{\"with-poker-portrait\":{\"on\":true,\"buttons-priority\":[\"btnPokerPortrait\",\"btnCasinoPortrait\"]}}"))
        }
        // The cast tells Kotlin which StyleDoc constructor receives the null.
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(contents), StyleDoc(null as JsonObject?)))

        // The table opens in an activity of its own, which followStarted then returns.
        engine(Lobby.Listener::class.java).onOpenTable(7, "table-7")
        val table = StartExample.followStarted(lobby) as FragmentActivity
        assertTrue(table is GameRootActivity)
        assertTrue(find(table, MfGameRootFragment::class.java) != null)
        // the toolbar finds its priority buttons, shows the allowed one that fits and it stands in the bar
        PokerTestSupport.idle()
        val (toolbar, poker) = listOf(R.id.toolbarButtons, R.id.btnPokerPortrait).map { table.findViewById<View>(it) }
        // !! fails the test when the name map has no btnPokerPortrait entry.
        assertTrue(ButtonStates.isVisible(ToolbarButtonIds.getIdsByName()["btnPokerPortrait"]!!) && poker.isShown)
        // The button has a width, ends within the toolbar's width and is a direct child of the
        // toolbar.
        assertTrue(poker.width > 0 && poker.right <= toolbar.width && poker.parent === toolbar)
        // a finger on the button opens the in-game lobby, a second one closes it
        val lobbyIn = { find(table, MfGameRootFragment::class.java)!!.childFragmentManager.findFragmentById(R.id.ingameLobbyContainer) }
        Finger.tap(poker)
        PokerTestSupport.idle()
        assertTrue(lobbyIn() != null)
        Finger.tap(poker)
        PokerTestSupport.idle()
        assertTrue(lobbyIn() == null)
        // single() requires exactly one open table, and its gameId is widened to Long for the
        // engine callbacks.
        val gameId = TableManager.getTables().single().gameId.toLong()
        table.findViewById<View>(R.id.btnMenu).performClick()
        PokerTestSupport.idle()
        assertTrue(find(table, MfGameRootFragment::class.java)!!.childFragmentManager.findFragmentById(R.id.burgerMenuContainer) is LobbyScreenFragment)

        val game = engine(GameManager.Listener::class.java)
        assertFalse(table.findViewById<View>(R.id.btnRebuy).isShown)
        // The native rebuy flag is set first so that the state matches the rebuy-open callback
        // that follows.
        NativeHeap.set(NativeHeap.statics("GameManager"), "rebuyOpen", true)
        game.onGameRebuyOpen(gameId, true)
        assertTrue(table.findViewById<View>(R.id.btnRebuy).isShown)
        // the menu and rebuy buttons each have a place of their own
        PokerTestSupport.idle()
        val (menu, rebuy) = listOf(R.id.btnMenu, R.id.btnRebuy).map { table.findViewById<View>(it) }
        // The two buttons do not overlap horizontally: one ends at or before the point where the
        // other starts.
        assertTrue(menu.width > 0 && rebuy.width > 0 && (menu.right <= rebuy.left || rebuy.right <= menu.left))
        game.onGameShowMessage(gameId, message("Level 2 starts"))
        // The message opens in a separate activity, and finishing that activity is later the sign
        // that the message was hidden.
        val overlay = StartExample.followStarted(table) as FragmentActivity
        val dialog = find(overlay, MfInGameDialogFragment::class.java)!!
        // An update with the same message id changes the text of the dialog already open instead
        // of opening a new one.
        game.onGameUpdateMessage(gameId, message("Level 3 starts"))
        PokerTestSupport.idle()
        assertEquals("Level 3 starts", dialog.dialog!!.findViewById<TextView>(R.id.firstText).text.toString())
        // the close button, the text and the message's button each have a place of their own
        val (close, text, ok) = listOf(R.id.closeButton, R.id.firstText, R.id.firstButton).map { dialog.dialog!!.findViewById<View>(it) }
        // Vertical order: the close button sits above the text, which sits above the action
        // button.
        assertTrue(close.height > 0 && close.bottom <= text.top && text.bottom <= ok.top && ok.height > 0)

        // Id 3 matches messageId from message(), so the overlay activity finishes.
        game.onGameHideMessage(gameId, 3)
        PokerTestSupport.idle()
        assertTrue(overlay.isFinishing)
        // Closing the game empties TableManager, clears the showing state and finishes the table
        // activity.
        game.onGameClosed(gameId)
        PokerTestSupport.idle()
        assertTrue(TableManager.getTables().isEmpty())
        assertFalse(MfGameRootFragment.isShowing())
        assertTrue(table.isFinishing)
    }

    private fun <T : Fragment> find(activity: FragmentActivity, type: Class<T>): T? = find(activity.supportFragmentManager.fragments, type)

    /**
     * Pre-order search that returns the first match, and null when none exists.
     */
    private fun <T : Fragment> find(fragments: List<Fragment>, type: Class<T>): T? {
        for (fragment in fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager.fragments, type)?.let { return it }
        }
        return null
    }
}
