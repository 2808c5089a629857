/*
 * Reports health counters as a JSON string and tracks screen, button and tab interactions by name.
 */
package com.elmedor.library.delegate

interface MfEngineAnalyticsDelegate {
    fun reportHealthCounter(paramsJSON: String)

    fun trackScreenName(name: String)

    fun trackButtonTap(ctaName: String, extLink: String)

    fun trackTabTap(tabName: String, tabLabel: String)
}
