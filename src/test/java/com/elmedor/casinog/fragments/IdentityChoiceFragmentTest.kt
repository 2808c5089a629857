package com.elmedor.casinog.fragments

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.PlayerGameLaunchTest
import com.elmedor.R
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfScreenNames.MfPresentationMode
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.casinog.Finger
import com.elmedor.casinog.StartExample
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The switch-account screen that a link to sn.login.switch.user opens: the identities that may be switched to. */
@RunWith(RobolectricTestRunner::class)
class IdentityChoiceFragmentTest {
    @After
    fun forgetPicasso() = StartExample.forgetPicasso()

    @Test
    fun linkOpensTheIdentityList() {
        val lobby = StartExample.startToLobby()
        // pushed over the lobby, as the account menu pushes it while logged out, the screen takes the touches on it: a
        // finger on the lobby's tab bar under it leaves the lobby's page as it was
        val tabs = lobby.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val pages = lobby.findViewById<ViewPager2>(R.id.viewPager)
        val page = pages.currentItem
        MfScreenNames.requestScreen("sn.login.switch.user", MfPresentationMode.PUSHED, "@platform-screen-big-dialog")
        StartExample.followStarted(lobby)
        Finger.tap(tabs.findViewById(tabs.menu.getItem(1).itemId))
        assertEquals(page, pages.currentItem)
        NavigatorFacade.dismissCascadeDefault(NavigatorFacade.getCurrentFragment())
        MfDeepLinking.showScreen("sn.login.switch.user")
        StartExample.followStarted(lobby)
        val screen = NavigatorFacade.getCurrentFragment() as IdentityChoiceFragment
        val view = screen.requireView()
        assertEquals(LobbyTranslations.translate("TXTMOB_Select_the_account_you_want_to_ELL"),
            view.findViewById<TextView>(R.id.messageText).text.toString())
        assertEquals(MfUniClientService.getMatchingIdentities().size,
            view.findViewById<ListView>(R.id.identityList).adapter.count)
        // the screen covers the menu it is pushed over: the full height of the screens' container, on a background of its own
        assertEquals(listOf((view.parent as View).height, true), listOf(view.height, view.background != null))
        // so does the tickets screen that the lobby's tickets item pushes once logged in, with no tickets listed
        NavigatorFacade.dismissCascadeDefault(screen)
        PlayerGameLaunchTest.logIn()
        MfScreenNames.requestScreen("sn.tournament.tickets", MfPresentationMode.PUSHED, "@platform-screen-big-dialog")
        StartExample.followStarted(lobby)
        Finger.tap(tabs.findViewById(tabs.menu.getItem(1).itemId))
        assertEquals(page, pages.currentItem)
    }
}
