package com.elmedor.casinog.fragments

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.R
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.casinog.StartExample
import com.elmedor.mf.deeplinks.MfDeepLinking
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
    }
}
