/*
 * Shows lobby screens over the started lobby, with a small account-menu document published as the
 * config, and reads their rows by laying out the RecyclerView by hand. One test checks the rows'
 * titles, where a switch sits, and that tapping a row turns its preference off. Another flips the
 * poker and sound switches, then checks that a new menu reads them back and follows the engine's
 * setting updates. The last feeds the avatar screen an engine gallery and an avatar change.
 */
package com.elmedor.casinog.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.AvatarCategoryMapper
import com.elmedor.R
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfPreferences
import com.elmedor.casinog.CasinoGamesServer.Companion.waitFor
import com.elmedor.casinog.StartExample
import com.elmedor.casinog.fragments.lobby.AvatarMainFragment
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.LobbyDoc
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.AvatarGalleryCategory
import com.elmedor.mpsrv.AvatarGalleryImage
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.VectorAvatarGalleryImage
import com.elmedor.mpsrv.VectorUInt32
import com.elmedor.mpsrv.NativeHeap
import com.elmedor.mppoker.PKRBooleanPropertyType
import com.elmedor.mppoker.Settings
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The account menu of the lobby document: its rows, a switch row, and the avatar screen: the engine's gallery and the avatar chosen from it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountMenuTest {
    /**
     * The document has five rows: two text rows and three switch rows. Each switch's action names,
     * in d, the preference (prefs-action-toggle) or poker setting (prefs-poker-action-toggle) that
     * it toggles.
     */
    private val doc = """{"layout":{"account":[{"items":[
        {"uuid":"widget-cell-text","title":"My account"},
        {"uuid":"widget-cell-multiline","title":"Change avatar"},
        {"uuid":"widget-cell-switch","title":"Auto-switch tables",
         "action":{"uuid":"prefs-action-toggle","d":"mfprefs_autoswitchtables_on"}},
        {"uuid":"widget-cell-switch","title":"Four colour deck","action":{"uuid":"prefs-poker-action-toggle","d":"fourcolordeck"}},
        {"uuid":"widget-cell-switch","title":"Sounds","action":{"uuid":"prefs-action-toggle","d":"mfprefs_sounds_on"}}]}]}}"""

    /**
     * Picasso's singleton is dropped after each test, because every test starts the app again.
     */
    @After
    fun forgetPicasso() = StartExample.forgetPicasso()

    /**
     * The document is published after the lobby starts and before the screen is added, and
     * commitNow attaches the screen at once. waitFor with a condition that is never true serves
     * only as a timed pause of up to 1000.
     */
    private fun show(screen: androidx.fragment.app.Fragment): FragmentActivity {
        val activity = StartExample.startToLobby() as FragmentActivity
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString(doc).asJsonObject), StyleDoc(JsonObject())))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        waitFor(1000) { false }
        return activity
    }

    /**
     * Builds an account menu for the sn.menu-account screen; each call gives a new fragment.
     */
    private fun accountMenu() = LobbyScreenFragment.newInstance("Account", "account", true, "sn.menu-account", LobbyScreenFragment.DisplayFlag.NONE)

    /** The switch of the menu's row with the title. */
    private fun switch(screen: androidx.fragment.app.Fragment, title: String) = rows(screen).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
    }.findViewById<SwitchCompat>(R.id.toggle)

    /**
     * Measuring with 0, 0 and laying out at 1080 by 1920 gives the list a size, so childCount
     * counts the row views it binds.
     */
    private fun rows(screen: androidx.fragment.app.Fragment) = screen.requireView().findViewById<RecyclerView>(R.id.lobby_list).apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun accountMenuShowsItsRowsAndASwitchSetsItsPreference() {
        val screen = LobbyScreenFragment.newInstance("Account", "account", true, "sn.menu-account", LobbyScreenFragment.DisplayFlag.NONE)
        show(screen)
        // The rows are laid out by hand here, as rows() does, so their children exist to be read.
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.lobby_list)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // A row's title is in R.id.title or else in R.id.titleText, and mapNotNull skips rows that
        // have neither.
        val titles = (0 until rows.childCount).mapNotNull { i ->
            listOf(R.id.title, R.id.titleText).firstNotNullOfOrNull { rows.getChildAt(i).findViewById<TextView>(it) }?.text?.toString()
        }
        assertEquals(listOf("My account", "Change avatar", "Auto-switch tables", "Four colour deck", "Sounds"), titles)
        // the switch row shows its switch, under its title
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Auto-switch tables" }
        val toggle = row.findViewById<View>(R.id.toggle)
        // The toggle must have a height and start at or below the title's bottom edge, so it sits
        // under the title.
        assertTrue(toggle.height > 0 && toggle.top >= row.findViewById<View>(R.id.title).bottom)
        // a tap on the row turns the setting (on by default) off
        Thread.sleep(1100)
        // The click goes to the whole row, not the switch, and must still turn the preference off.
        row.performClick()
        waitFor(500) { false }
        assertFalse(MfPreferences.getInstance().getBooleanOrDefault("mfprefs_autoswitchtables_on"))
    }

    @Test
    fun thePokerAndSoundSwitchesReadBackWhenTheMenuOpensAgain() {
        val screen = accountMenu()
        val activity = show(screen)
        // Records each switch's state in SWITCHES order, so the negated list lines up with the
        // states reread from the new menu.
        val before = SWITCHES.map { switch(screen, it).isChecked }
        SWITCHES.forEach { switch(screen, it).performClick() }
        waitFor(500) { false }
        val again = accountMenu()
        // A second menu instance is added, and its switches are read from it rather than from the
        // first menu's views.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, again).commitNow()
        waitFor(1000) { false }
        assertEquals(before.map { !it }, SWITCHES.map { switch(again, it).isChecked })
        // the engine's change of a poker setting (made at a table) reaches the open menu's switch
        val deck = switch(again, "Four colour deck").isChecked
        // Sets the deck flag to the opposite value and then back, which checks both directions and
        // leaves the setting as it started.
        for (value in listOf(!deck, deck)) {
            Settings.setBoolean(PKRBooleanPropertyType.PKRBPT_FourColorDeck, value)
            // The engine setting is written first, and then every Settings listener is told of the
            // change; the open menu's switch must show the new value.
            NativeHeap.directors(Settings.Listener::class.java).forEach { it.onBooleanUpdated(PKRBooleanPropertyType.PKRBPT_FourColorDeck) }
            waitFor(500) { false }
            assertEquals(value, switch(again, "Four colour deck").isChecked)
        }
    }

    @Test
    fun theEngineGalleryShowsAndItsAnswerToAChosenAvatarReachesTheAvatarScreen() {
        val screen = AvatarMainFragment.newInstance()
        show(screen)
        // the engine's gallery: one category of two avatars, answering the screen's request
        val images = VectorAvatarGalleryImage()
        // Category Classic lists image ids 7 and 8, which match the two images added on the next
        // line.
        val category = AvatarGalleryCategory().apply { name = "Classic"; imageIds = VectorUInt32(longArrayOf(7, 8)) }
        for (id in longArrayOf(7, 8)) images.add(AvatarGalleryImage().apply { imageId = id; description = "avatar $id" })
        // The last id that NativeHeap handed out is taken as the screen's gallery request id; for
        // example, if nextId() gives 12, the answer is sent for request 11.
        val request = NativeHeap.nextId() - 1
        NativeHeap.directors(Configuration.Listener::class.java).forEach { it.onAvatarGalleryUpdated(request, images, category) }
        waitFor(1000) { false }
        val list = StartExample.find(screen.childFragmentManager.fragments, AvatarFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.avatarList)
        // The first list item's grid must hold both avatars and have been laid out with a height.
        assertEquals(2, list.getChildAt(0).findViewById<ViewGroup>(R.id.avatarGrid).childCount)
        assertTrue(list.getChildAt(0).findViewById<View>(R.id.avatarGrid).height > 0)
        // Reports image 7, one of the gallery's avatars, as the player's avatar, with request id
        // 1.
        NativeHeap.directors(Authentication.Listener::class.java).forEach { it.onPlayerAvatarImageUpdated(1, 7) }
        waitFor(500) { false }
        assertTrue(AvatarCategoryMapper.flag)
    }

    private companion object {
        /**
         * These are the titles of the switch rows that the second test flips: one poker setting
         * and one preference.
         */
        val SWITCHES = listOf("Four colour deck", "Sounds")
    }
}
