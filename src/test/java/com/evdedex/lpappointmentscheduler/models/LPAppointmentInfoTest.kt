/*
 * Tests LPAppointmentInfo built from JSON with the application context and a no-op image loader.
 * It covers slot selection and how subscribers hear of it, grouping of future slots by day,
 * rejection of a slot without a start, and a parcel round trip. The date tests place slots two
 * days ahead at noon, so they stay in the future whatever the clock reads.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.widget.ImageView
import com.elmedor.AppointmentSchedulerOperations
import com.elmedor.AppointmentSubscriber
import java.util.Calendar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class LPAppointmentInfoTest {
    /**
     * The loader does nothing, since no test here draws an image.
     */
    private val ops = object : AppointmentSchedulerOperations {
        override fun loadImage(imageView: ImageView, url: String) {}
    }

    private fun info(json: String) = LPAppointmentInfo(RuntimeEnvironment.getApplication(), JSONObject(json), ops)

    @Test
    fun selectSlotStoresTheSlotThenNotifiesEachSubscriberOnce() {
        val info = info("""{"slots":[]}""")
        val seen = mutableListOf<String>()
        val a = object : AppointmentSubscriber {
            override fun onSlotSelected(slot: AppointmentSlot) { assertSame(slot, info.getSelectedSlot()); seen.add("a" + slot.id) }
        }
        val b = object : AppointmentSubscriber {
            override fun onSlotSelected(slot: AppointmentSlot) { seen.add("b" + slot.id) }
        }
        info.addSubscriber(a)
        // Adding the same subscriber twice must not double its call: the expected list holds "a1"
        // only once.
        info.addSubscriber(a)
        info.addSubscriber(b)
        info.selectSlot(AppointmentSlot("", "1", 0, 0, "", "", ""))
        // Sorted, so the order in which subscribers are called does not matter; subscriber a's
        // assertSame shows the slot is already stored when subscribers are notified.
        assertEquals(listOf("a1", "b1"), seen.sorted())
        seen.clear()
        info.removeSubscriber(b)
        info.selectSlot(AppointmentSlot("", "2", 0, 0, "", "", ""))
        assertEquals(listOf("a2"), seen)
    }

    @Test
    fun keepsFutureSlotsSortedPerDayAndRejectsASlotWithoutStart() {
        // Starts are epoch seconds. Traced: late at noon+60, past at 1 and early at noon give one
        // day holding [early, late], with the past slot dropped and the rest ordered by start.
        val noon = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2); set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis / 1000
        val info = info("""{"slots":[{"id":"late","start":${noon + 60}},{"id":"past","start":1},{"id":"early","start":$noon,"title":"t"}]}""")
        assertEquals(listOf(listOf("early", "late")), info.getSlotsByDate().values.map { day -> day.map { it.id } })
        // With a slot that carries a title, isNoText reports false.
        assertEquals(false, info.isNoText())
        // A slot without "start" makes the constructor throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { info("""{"slots":[{"id":"x"}]}""") }
    }

    @Test
    fun aParceledInfoKeepsItsWeeksAndSlots() {
        val noon = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2); set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis / 1000
        // The two slots are 86400 seconds, one day, apart, so the parcel must carry more than one
        // day of slots.
        val info = info("""{"slots":[{"id":"a","start":$noon},{"id":"b","start":${noon + 86400}}]}""")
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // Rewinds to the start, or createFromParcel would read from the end of what was written.
        parcel.setDataPosition(0)
        val restored = LPAppointmentInfo.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(info.getWeeks(), restored.getWeeks())
        assertEquals(info.getSlotsByDate(), restored.getSlotsByDate())
    }
}
