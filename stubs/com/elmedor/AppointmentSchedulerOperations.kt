// Stand-in for the appointment scheduler SDK's host operations (the evdedex SDK is served by no
// registry); LPAppointmentInfo only holds and hands it on.
package com.elmedor

interface AppointmentSchedulerOperations
