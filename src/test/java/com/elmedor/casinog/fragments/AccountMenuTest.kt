package com.elmedor.casinog.fragments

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
import com.elmedor.mpsrv.NativeHeap
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account menu of the lobby document: its rows, a switch row, and the avatar chosen from it. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {
    private val doc = """{"layout":{"account":[{"items":[
        {"uuid":"widget-cell-text","title":"My account"},
        {"uuid":"widget-cell-multiline","title":"Change avatar"},
        {"uuid":"widget-cell-switch","title":"Auto-switch tables",
         "action":{"uuid":"prefs-action-toggle","d":"mfprefs_autoswitchtables_on"}},
        {"uuid":"widget-cell-switch","title":"Four colour deck","action":{"uuid":"prefs-poker-action-toggle","d":"fourcolordeck"}},
        {"uuid":"widget-cell-switch","title":"Sounds","action":{"uuid":"prefs-action-toggle","d":"mfprefs_sounds_on"}}]}]}}"""

    private fun show(screen: androidx.fragment.app.Fragment): FragmentActivity {
        StartExample.forgetPicasso()
        val activity = StartExample.startToLobby() as FragmentActivity
        MfLobbyServiceExt.updateConfigDoc(ACMSConfigurationDoc(LobbyDoc(JsonParser.parseString(doc).asJsonObject), StyleDoc(JsonObject())))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        waitFor(1000) { false }
        return activity
    }

    private fun accountMenu() = LobbyScreenFragment.newInstance("Account", "account", true, "sn.menu-account", LobbyScreenFragment.DisplayFlag.NONE)

    /** The switch of the menu's row with the title. */
    private fun switch(screen: androidx.fragment.app.Fragment, title: String) = rows(screen).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
    }.findViewById<SwitchCompat>(R.id.toggle)

    private fun rows(screen: androidx.fragment.app.Fragment) = screen.requireView().findViewById<RecyclerView>(R.id.lobby_list).apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun accountMenuShowsItsRowsAndASwitchSetsItsPreference() {
        val screen = LobbyScreenFragment.newInstance("Account", "account", true, "sn.menu-account", LobbyScreenFragment.DisplayFlag.NONE)
        show(screen)
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.lobby_list)
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        val titles = (0 until rows.childCount).mapNotNull { i ->
            listOf(R.id.title, R.id.titleText).firstNotNullOfOrNull { rows.getChildAt(i).findViewById<TextView>(it) }?.text?.toString()
        }
        assertEquals(listOf("My account", "Change avatar", "Auto-switch tables", "Four colour deck", "Sounds"), titles)
        Thread.sleep(1100)
        rows.getChildAt(2).performClick()
        waitFor(500) { false }
        assertTrue(MfPreferences.getInstance().getBooleanOrDefault("mfprefs_autoswitchtables_on"))
    }

    @Test
    fun thePokerAndSoundSwitchesReadBackWhenTheMenuOpensAgain() {
        val screen = accountMenu()
        val activity = show(screen)
        val before = SWITCHES.map { switch(screen, it).isChecked }
        SWITCHES.forEach { switch(screen, it).performClick() }
        waitFor(500) { false }
        val again = accountMenu()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, again).commitNow()
        waitFor(1000) { false }
        assertEquals(before.map { !it }, SWITCHES.map { switch(again, it).isChecked })
    }

    @Test
    fun theEngineAnswerToAChosenAvatarReachesTheAvatarScreen() {
        show(AvatarMainFragment.newInstance())
        NativeHeap.directors(Authentication.Listener::class.java).forEach { it.onPlayerAvatarImageUpdated(1, 7) }
        waitFor(500) { false }
        assertTrue(AvatarCategoryMapper.flag)
    }

    private companion object {
        val SWITCHES = listOf("Four colour deck", "Sounds")
    }
}
