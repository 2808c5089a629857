// Stand-in for the messaging SDK's background task scheduler (the evdedex SDK is served by no
// registry). Nothing schedules work on it in this build, so shutting it down has nothing to stop.
package com.elmedor

object TaskScheduler {
    @JvmStatic
    fun shutDown() {
    }
}
