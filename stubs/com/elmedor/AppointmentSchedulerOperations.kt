// Stand-in for the appointment scheduler SDK's host operations (the evdedex SDK is served by no
// registry); the host app implements it, LPAppointmentInfo holds it for the slot list.
package com.elmedor

import android.widget.ImageView

interface AppointmentSchedulerOperations {
    /** Shows the image at url in imageView. */
    fun loadImage(imageView: ImageView, url: String)
}
