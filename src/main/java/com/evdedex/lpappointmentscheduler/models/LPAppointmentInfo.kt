/*
 * Parses a JSON list of appointment slots into lists grouped by date, builds the weeks to show,
 * and then holds the user's selected slot and notifies subscribers when it changes. The JSON
 * constructor drops slots that start before the moment it runs, groups the rest under a formatted
 * date string, sorts each group by start time, and tracks the earliest and latest start. That
 * range becomes the visible start and end dates handed to CalendarUtils.buildWeeks. Any parse
 * failure is logged and rethrown as IllegalArgumentException. Parceling writes the title, the
 * first day of the week, the weeks and the date map, and reads them back in that same order.
 */
package com.evdedex.lpappointmentscheduler.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.elmedor.AppointmentSchedulerOperations
import com.elmedor.AppointmentSubscriber
import com.elmedor.CalendarUtils
import com.elmedor.LogDispatcher
import com.elmedor.StringResIds
import java.util.Calendar
import org.json.JSONObject

class LPAppointmentInfo: Parcelable {

    private val logTag = "LPAppointmentInfo"

    /**
     * Guarded by synchronized(this) on add and remove, and while selectSlot takes its snapshot.
     */
    private val subscriptions = hashSetOf<AppointmentSubscriber>()
    private val titleKey = "title"
    private val firstDayOfWeekKey = "firstDayOfTheWeek"
    private val slotsKey = "slots"
    private val typeKey = "type"
    private val idKey = "id"
    private val startKey = "start"
    private val endKey = "end"
    private val descriptionKey = "description"
    private val imageUrlKey = "imageUrl"

    /**
     * Earliest and latest start, in milliseconds, of the kept slots; -1 means no slot has been
     * kept yet.
     */
    private var firstSlotStartTime = -1L
    private var lastSlotStartTime = -1L
    /**
     * Set once when the JSON constructor runs; it is both the cutoff for past slots and the lower
     * bound of the visible range.
     */
    private var creationTime = -1L

    private var schedulerOperations: AppointmentSchedulerOperations?
    private lateinit var visibleStartDate: Calendar
    private lateinit var visibleEndDate: Calendar

    // Read only info
    private var title: String
    private var firstDayOfWeek: String
    /**
     * Keys are dates formatted with the titleResId pattern; the JSON constructor uses a linked
     * map, so keys iterate in the order their first kept slot appeared.
     */
    private var slotsByDate: MutableMap<String, ArrayList<AppointmentSlot>>

    // Read and write info
    private var selectedSlot: AppointmentSlot?
    private var weeks: ArrayList<Week>
    /**
     * Both start true and switch to false once any kept slot has an image URL or text; nothing
     * sets them back.
     */
    private var noImages: Boolean = true
    private var noText: Boolean = true

    private lateinit var context: Context

    companion object CREATOR : Parcelable.Creator<LPAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): LPAppointmentInfo {
            return LPAppointmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<LPAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(context: Context, appointmentListJSON: JSONObject, appointmentSchedulerOperations: AppointmentSchedulerOperations) {
        title = ""
        firstDayOfWeek = "mon"
        slotsByDate = linkedMapOf()
        selectedSlot = null
        weeks = arrayListOf()

        try {
            this.context = context
            schedulerOperations = appointmentSchedulerOperations
            creationTime = System.currentTimeMillis()
            // getJSONArray throws if "slots" is absent, which falls into the catch below and fails
            // the whole construction.
            val slots = appointmentListJSON.getJSONArray(slotsKey)

            LogDispatcher.INSTANCE.logInfo(logTag, "Total appointment slots received: ${slots.length()}" )
            for (slotItem in 0 until slots.length()) {

                val slot = slots.getJSONObject(slotItem)
                val slotType = if (slot.has(typeKey)) slot.getString(typeKey) else ""
                val slotId = if (slot.has(idKey)) slot.getString(idKey) else ""
                // One slot without a start aborts the entire list, not just that slot.
                if (!slot.has(startKey)) {
                    throw IllegalArgumentException("Missing start time of an appointment. Id: ${slotId}")
                }
                // The JSON gives seconds; for example 1700000000 becomes 1700000000000 ms.
                val startTime = (slot.getLong(startKey)) * 1000
                // Every slot is compared with the same creationTime, not a fresh clock reading, so
                // the cutoff is identical for the whole list.
                if (startTime < creationTime) {
                    LogDispatcher.INSTANCE.logWarning(logTag, "Found appointment start time in the past. Do not add it in the list. Id: ${slotId}")

                    continue
                }
                // A missing end is stored as 0.
                val endTime = if (slot.has(endKey)) slot.getLong(endKey) * 1000 else 0L
                val title = if (slot.has(titleKey)) slot.getString(titleKey) else ""
                val description = if (slot.has(descriptionKey)) slot.getString(descriptionKey) else ""
                val imageUrl = if (slot.has(imageUrlKey)) slot.getString(imageUrlKey) else ""
                if (noText && title.isNotEmpty() || description.isNotEmpty()) {
                    noText = false
                }

                if (noImages && imageUrl.isNotEmpty()) {
                    noImages = false
                }

                val calendar = CalendarUtils.calendarFromMillis(startTime)
                val groupDate = CalendarUtils.formatDate(calendar, context.resources.getString(StringResIds.titleResId), context)

                // Get-or-create the list for this date, so slots on the same day share one entry.
                var date = slotsByDate[groupDate]
                if (date == null) {
                    date = arrayListOf()
                    slotsByDate[groupDate] = date
                }

                date.add(AppointmentSlot(slotType, slotId, startTime, endTime, title, description, imageUrl))
                // Only kept slots widen the time range; skipped past slots never affect the
                // visible dates.
                updateSlotTimeRange(startTime)
            }

            slotsByDate.forEach {
                if (it.value.size > 1) {
                    // Sorting in ascending start time gives each day's slots a stable order
                    // whatever order the JSON had; lists with a single slot are left as they are.
                    it.value.sortWith(SlotStartComparator())
                }
            }

            if (appointmentListJSON.has(titleKey)) {
                this.title = appointmentListJSON.getString(titleKey)
            }

            if (appointmentListJSON.has(firstDayOfWeekKey)) {
                this.firstDayOfWeek = appointmentListJSON.getString(firstDayOfWeekKey)
            }

            // Only "sun" maps to 0; "mon", an unexpected value and the default all map to 1. This
            // sets state inside CalendarUtils that the weekday header also reads, and it must come
            // before the weeks are built.
            CalendarUtils.setFirstDayOfWeek(if (firstDayOfWeek == "sun") 0 else 1)

            LogDispatcher.INSTANCE.logInfo(logTag, "First day of week is ${firstDayOfWeek}")
            // If no slot was kept, both arguments are still -1, so the start falls back to
            // creationTime and the end is built from -1 ms.
            updateVisibleDates(firstSlotStartTime, lastSlotStartTime)
            updateVisibleWeeks(context, visibleStartDate, visibleEndDate)

        } catch (e: Exception) {
            LogDispatcher.INSTANCE.logError(logTag, "LPAppointmentInfo(): Failed to parse appointment data. " + e)
            // Callers only ever see IllegalArgumentException, whatever failed inside.
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The scheduler operations and
     * the selection come back null, context and the visible dates stay unset, and noImages and
     * noText keep their default of true.
     */
    private constructor(parcel: Parcel) {
        schedulerOperations = null
        selectedSlot = null
        title = parcel.readString() ?: ""
        firstDayOfWeek = parcel.readString() ?: ""
        weeks = arrayListOf()
        // The parceled weeks are read back into weeks
        parcel.readList(weeks, Week::class.java.classLoader)

        slotsByDate = readSlotsByDate(parcel)
    }

    /**
     * Reads a count and then that many pairs of key and slot list; a count of 0 gives an empty
     * map, because 1..0 is an empty range. mutableMapOf keeps the order in which the pairs were
     * written.
     */
    private fun readSlotsByDate(parcel: Parcel): MutableMap<String, ArrayList<AppointmentSlot>> {
        val count = parcel.readInt()
        val slots = mutableMapOf<String, ArrayList<AppointmentSlot>>()
        for (index in 1..count) {
            val title = parcel.readString().toString()
            val list = arrayListOf<AppointmentSlot>()
            parcel.readList(list, AppointmentSlot::class.java.classLoader)
            slots[title] = list
        }

        return slots
    }

    /**
     * Example: starts of 5000, 3000 and 8000 leave first at 3000 and last at 8000. The -1 start
     * value of lastSlotStartTime is below any kept start, so the first call always sets it.
     */
    private fun updateSlotTimeRange(startTime: Long) {

        if (firstSlotStartTime == -1L) {
            // First time set the values
            firstSlotStartTime = startTime
        } else if (startTime < firstSlotStartTime) {
            firstSlotStartTime = startTime
        }

        if (startTime > lastSlotStartTime) {
            lastSlotStartTime = startTime
        }
    }

    /**
     * Example: with creation at 1000 and the first slot at 5000, the start is 5000. Because kept
     * slots never start before creationTime, the creationTime branch is reached only when the two
     * are equal or no slot was kept.
     */
    private fun updateVisibleDates(firstSlotAvailableTime: Long, lastSlotAvailableTime: Long) {

        val calendarUtils = CalendarUtils

        // The first date shown is the creation time, or the first slot's start time if that is later
        val visibleStartDate = if (firstSlotAvailableTime <= creationTime) {
            creationTime
        } else {
            firstSlotAvailableTime
        }

        this.visibleStartDate = calendarUtils.calendarFromMillis(visibleStartDate)
        this.visibleEndDate = calendarUtils.calendarFromMillis(lastSlotAvailableTime)
    }

    private fun updateVisibleWeeks(context: Context, startDate: Calendar, endDate: Calendar) {

        LogDispatcher.INSTANCE.logDebug(logTag, "setVisibleWeeks: Calculating weeks to show")
        // Replaces the whole weeks list rather than updating it in place.
        weeks = CalendarUtils.buildWeeks(context, startDate, endDate, firstDayOfWeek, slotsByDate)
        LogDispatcher.INSTANCE.logDebug(logTag, "setVisibleWeeks: Total visible weeks to display: ${weeks.size}")
    }

    fun clearSelectedSlot() {
        selectedSlot = null
    }

    fun getSchedulerOperations(): AppointmentSchedulerOperations? {
        return schedulerOperations
    }

    fun getSlotsByDate(): Map<String, List<AppointmentSlot>> {
        // Returns the backing map itself behind a read-only type, so callers see any later change
        // to it.
        return slotsByDate
    }

    fun getSelectedSlot(): AppointmentSlot? {
        return selectedSlot
    }

    fun isNoImages(): Boolean {
        return noImages
    }

    fun isNoText(): Boolean {
        return noText
    }

    fun getTitle(): String {
        return this.title
    }

    fun getWeeks(): ArrayList<Week> {
        return weeks
    }

    /**
     * Stores the selection first, then calls each subscriber on a copy of the set taken under the
     * lock. Callbacks therefore run outside the lock on the caller's thread and can add or remove
     * subscribers without disturbing the loop.
     */
    fun selectSlot(slot: AppointmentSlot) {
        LogDispatcher.INSTANCE.logDebug(logTag, "notifyAppointmentSelected: $slot")
        selectedSlot = slot
        synchronized(this) { subscriptions.toList() }.forEach {
            it.onSlotSelected(slot)
        }
    }

    fun addSubscriber(subscription: AppointmentSubscriber) {
        synchronized(this)
        {
            subscriptions.add(subscription)
        }
    }

    /**
     * Returns whether the subscriber was present.
     */
    fun removeSubscriber(subscription: AppointmentSubscriber) = synchronized(this)
    {
        subscriptions.remove(subscription)
    }

    override fun describeContents(): Int {

        return 0
    }

    /**
     * The write order must match the parcel constructor and readSlotsByDate. The context,
     * scheduler operations, selection, subscribers, flags and time bounds are not written, and a
     * null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {

        dest?.writeString(title)
        dest?.writeString(firstDayOfWeek)
        dest?.writeList(weeks)
        dest?.writeInt(slotsByDate.size)
        slotsByDate.forEach {
            dest?.writeString(it.key)
            dest?.writeList(it.value)
        }
    }

    /**
     * Orders slots by ascending start time.
     */
    private class SlotStartComparator : Comparator<AppointmentSlot> {
        override fun compare(slotOne: AppointmentSlot, slotTwo: AppointmentSlot): Int {

            return compareValues(slotOne.getStartTime(), slotTwo.getStartTime())
        }
    }
}
