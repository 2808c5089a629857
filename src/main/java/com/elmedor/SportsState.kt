package com.elmedor

/**
 * State shared with the sports lobby: while screen tracking is suppressed, switching to the
 * sports home tab reports no screen.
 */
object SportsState {

    @Volatile
    private var screenTrackingSuppressed = false

    @JvmStatic
    fun isScreenTrackingSuppressed(): Boolean = screenTrackingSuppressed

    @JvmStatic
    fun setScreenTrackingSuppressed(suppressed: Boolean) {
        screenTrackingSuppressed = suppressed
    }
}
