package com.elmedor

/**
 * A screen that reports itself to analytics under the name it returns.
 */
interface ScreenTrackable {
    fun gaiScreenName(): String

    /** Reports this screen to analytics. */
    fun gaiPublishScreen() {
        AnalyticsTracker.trackScreen(gaiScreenName())
    }
}
