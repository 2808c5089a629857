// Stand-in for the appointment scheduler SDK's calendar day (the evdedex SDK is served by no registry).
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/** One day of a shown week; isAvailable tells whether any appointment slot falls on it. */
@Parcelize
data class Day(private val calendarDay: Calendar, val isAvailable: Boolean) : Parcelable {
    fun getCalendarDay(): Calendar = calendarDay
}
