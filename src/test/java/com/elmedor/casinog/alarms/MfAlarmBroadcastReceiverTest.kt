/*
 * Checks reminders through AlarmPermissionHelper and the system AlarmManager. A reminder scheduled
 * with id 77 becomes the next alarm at its trigger time. Delivering that alarm's saved intent to
 * MfAlarmBroadcastReceiver posts notification 77 with the reminder's title and text. A second test
 * writes a tournament's info straight into NativeHeap and checks that registering schedules one
 * alarm and unregistering cancels it.
 */
package com.elmedor.casinog.alarms

import com.elmedor.casinog.StartExample
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.elmedor.AlarmPermissionHelper
import com.elmedor.PlayerListDelegate
import com.elmedor.PokerTestSupport.ptr
import com.elmedor.TournamentManager
import com.elmedor.mpsrv.NativeHeap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger

/** A scheduled reminder (a tournament's, say) fires as an alarm and shows a notification while the app is in the background. */
@RunWith(RobolectricTestRunner::class)
class MfAlarmBroadcastReceiverTest {
    /**
     * Set in startTheApp from Robolectric's application, before either test runs.
     */
    private lateinit var context: Context

    @Before
    fun startTheApp() {
        // Picasso's singleton is cleared before and after each test, because this class has two
        // tests and each one builds the app anew.
        StartExample.forgetPicasso()
        context = RuntimeEnvironment.getApplication()
    }

    @After
    fun stop() = StartExample.forgetPicasso()


    @Test
    fun scheduledReminderFiresAsANotification() {
        assertTrue(AlarmPermissionHelper.scheduleNotification("Sunday Million", "Starts in 5 minutes", 4102444800000, "pn_default", 77,
            null, null, null, null, null))
        assertTrue(AlarmPermissionHelper.isScheduled(77))
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The trigger time is passed through unchanged: the scheduled alarm carries the same
        // number that was given to scheduleNotification.
        assertEquals(4102444800000, alarm.triggerAtTime)
        // The system delivers the alarm's broadcast.
        MfAlarmBroadcastReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)

        // The notification is looked up by the same 77 that the reminder was scheduled with.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(77)
        assertEquals("Sunday Million", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Starts in 5 minutes", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun unregisteringCancelsTheTournamentReminder() {
        // the player registers for a tournament two hours away: its start reminder is set
        val details = object : PlayerListDelegate("tourn-reminder") {}
        // currentProvider is read after the delegate is made; the !! fails the test if it is null.
        val provider = TournamentManager.currentProvider!!
        // infoReady and the info fields are written into the provider's native data, so
        // onRegistedIn sees tournament 4242 with start time 7200.
        NativeHeap.set(ptr(provider), "infoReady", true)
        val info = NativeHeap.obj(ptr(provider), "info")
        NativeHeap.set(info, "tournamentId", BigInteger.valueOf(4242))
        NativeHeap.set(info, "startTime", 7200L)
        provider.onRegistedIn(1, "reg")
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        assertEquals(1, alarms.scheduledAlarms.size)

        provider.onUnregistered(1)
        assertEquals(0, alarms.scheduledAlarms.size)
        // The reminder is checked by the hash of the tournament's BigInteger id, so isScheduled is
        // asked with 4242's hashCode.
        assertFalse(AlarmPermissionHelper.isScheduled(BigInteger.valueOf(4242).hashCode()))
        // Destroys the delegate that was made at the start of this test.
        details.destroy()
    }
}
