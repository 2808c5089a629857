// Stand-in for the appointment scheduler SDK's slot (the evdedex SDK is served by no registry).
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One bookable appointment; times are in milliseconds, an end time of 0 means none was given. */
@Parcelize
data class AppointmentSlot(
    val type: String,
    val id: String,
    private val startTime: Long,
    val endTime: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
) : Parcelable {
    fun getStartTime(): Long = startTime
}
