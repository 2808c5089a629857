/*
 * Creates trackers by id and controls the dispatch period and the app opt-out flag.
 */
package com.elmedor.library.delegate

interface GoogleAnalyticsDelegate {
    fun newTracker(trackerId: String): AnalyticsTrackerDelegate
    fun setLocalDispatchPeriod(period: Int)
    fun setAppOptOut(optOutEnabled: Boolean)
    fun getAppOptOut(): Boolean
}
