/*
 * Abstracts one analytics tracker. It holds on/off toggles and a screen name, builders whose build
 * yields string maps, a key lookup and send, which takes such a map.
 */
package com.elmedor.library.delegate

interface AnalyticsTrackerDelegate {
    fun enableAutoActivityTracking(enableTracking : Boolean)
    fun enableExceptionReporting(enableReporting : Boolean)
    fun setScreenName(name: String)
    fun eventBuilder() : EventBuilderDelegate
    val screenViewBuilder : ScreenViewBuilderDelegate
    fun timingBuilder() : TimingBuilderDelegate
    operator fun get(key: String): String?
    fun send(build: Map<String, String>)
}
