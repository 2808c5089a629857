// Stand-in for the appointment scheduler SDK's date listener (the evdedex SDK is served by no registry).
package com.elmedor

import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView

/** Told of each available day the user taps in a week page. */
interface DateSelectionListener {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
