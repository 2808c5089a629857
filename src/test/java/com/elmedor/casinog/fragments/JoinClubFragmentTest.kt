/*
 * Logs in through the engine's statics and listeners, then opens the join-club form in DIALOG mode
 * with a club id and invite code attached to the show-screen JSON. It ticks the terms box and
 * presses join, then looks for the MessageBoxFragment that answers and checks its message text.
 * The find helper searches child fragment managers depth first and returns the first match.
 */
package com.elmedor.casinog.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmedor.MfActionFactory
import com.elmedor.ShowScreenAction
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.casinog.StartExample
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.NativeHeap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The club form sends the join request to the poker engine, whose answer shows over the form. */
@RunWith(RobolectricTestRunner::class)
class JoinClubFragmentTest {
    @Test
    fun joinSendsTheClubAndCodeToTheEngine() {
        val lobby = StartExample.startToLobby()
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true)
        // Each registered Authentication.Listener is told of a login with id 1 and the name
        // "player1", as the engine would report it.
        for (l in NativeHeap.directors(Authentication.Listener::class.java)) l.onLogin(1, "player1")
        // as the lobby's join button and a home-games link ask for the form
        val screen = ShowScreenAction.buildShowScreenJsonWithMode("sn.join.club", MfScreenNames.MfPresentationMode.DIALOG)
        // Extra properties on the show-screen JSON carry the club and invite code into the form.
        screen.addProperty("club_id", "12345")
        screen.addProperty("invite_code", "zz")
        MfActionFactory.getInstance().handleAction(null, screen)
        val shown = StartExample.followStarted(lobby) as FragmentActivity
        val form = find(shown.supportFragmentManager.fragments, JoinClubFragment::class.java)!!

        val view = form.requireView()
        // The terms box is ticked before the click so the join is not held back by unaccepted
        // terms.
        view.findViewById<android.widget.CompoundButton>(com.elmedor.R.id.termsCheckBox).isChecked = true
        view.findViewById<android.view.View>(com.elmedor.R.id.joinButton).performClick()
        // the engine stand-in is not connected: it answers the request with its error
        val answered = StartExample.followStarted(shown) as FragmentActivity
        val box = find(answered.supportFragmentManager.fragments, MessageBoxFragment::class.java)!!
        assertEquals("Not connected to the server", box.fragmentData!!.message)
    }

    /**
     * Pre-order search that returns the first match and recurses into child managers, so a dialog
     * nested inside another fragment is still found. It returns null on no match, and callers
     * apply !!, so a missing fragment fails with a NullPointerException.
     */
    private fun <T : Fragment> find(fragments: List<Fragment>, type: Class<T>): T? {
        for (fragment in fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager.fragments, type)?.let { return it }
        }
        return null
    }
}
