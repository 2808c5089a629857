/*
 * Robolectric tests that drive two settings screens directly inside a bare FragmentActivity by
 * typing into their fields and clicking rows or buttons. The checks read back view state and
 * values stored through MfPreferences. The show helper attaches a fragment at the activity's
 * content root and then runs pending main-looper work, and sendLogs builds on it. The upload test
 * plays the engine's part by calling onLogsSent(0) on every registered Logger.Listener director.
 */
package com.elmedor.casinog.fragments

import com.elmedor.casinog.StartExample
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.R
import com.elmedor.appupdate.MfPreferences
import com.elmedor.mpsrv.Logger
import com.elmedor.mpsrv.NativeHeap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The screens that sn.sendlogs and sn.env-switch open: send logs to support, choose the environment. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsScreensTest {
    /**
     * Rebuilt before each test, so no fragments carry over from one test to the next.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun startTheApp() {
        StartExample.forgetPicasso()
        RuntimeEnvironment.getApplication()
        // Robolectric's setup() takes the activity through create, start and resume, so fragments
        // can be committed to it straight away.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun stop() = StartExample.forgetPicasso()


    private fun <T : Fragment> show(screen: T): T {
        // commitNow attaches the fragment synchronously, so requireView() works as soon as this
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Runs main-looper tasks due within one second of simulated time, including work that the
        // new screen has posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return screen
    }

    private fun sendLogs(description: String): MfSendLogsFragment {
        val screen = show(MfSendLogsFragment.newInstance())
        screen.requireView().findViewById<EditText>(R.id.descriptionInput).setText(description)
        screen.requireView().findViewById<View>(R.id.sendButton).performClick()
        return screen
    }

    @Test
    fun logsAreSent() {
        val screen = sendLogs("The table froze after the second hand")
        // After a send with a long enough description, the button stops taking clicks while the
        // upload runs.
        assertFalse(screen.requireView().findViewById<View>(R.id.sendButton).isClickable)
        // The engine reports the upload done.
        NativeHeap.directors(Logger.Listener::class.java).forEach { it.onLogsSent(0) }
        // Two simulated seconds let the main-thread handling of the done report finish before the
        // count is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1, MfPreferences.getInstance().getInt(MfSendLogsFragment.PREFERENCE_SEND_LOG_COUNT))
    }

    @Test
    fun shortDescriptionIsNotSent() {
        // "froze" is five characters long, and the screen treats it as too short.
        val screen = sendLogs("froze")
        assertTrue(screen.requireView().findViewById<View>(R.id.sendButton).isClickable)
        // A hidden progress view together with a still-clickable button shows that nothing was
        // sent.
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun environmentIsChosen() {
        val screen = SwitchEnvironmentsFragment()
        screen.show(host.supportFragmentManager, null)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val rows = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these calls findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        // The row at adapter position 1 is expected to store "QA" as the chosen environment.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("QA", MfPreferences.getInstance().getString("mfprefs_environment"))
    }
}
