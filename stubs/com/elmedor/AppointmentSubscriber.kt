// Stand-in for the appointment scheduler SDK's slot listener (the evdedex SDK is served by no registry).
package com.elmedor

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/** Told of each slot the user selects in an LPAppointmentInfo. */
interface AppointmentSubscriber {
    fun onSlotSelected(slot: AppointmentSlot)
}
