package com.elmedor

import com.elmedor.casinog.App

/**
 * Reports the app start to the analytics delegate at startup: the first counted launch as an
 * install, every later one as an open. Nothing is sent while tracking is off or no delegate is set.
 */
object LaunchAnalytics {
    @JvmStatic
    fun trackFirstLaunch() {
        if (AnalyticsTracker.isTrackingEnabled()) App.getInstance().trackerController?.trackAppInstall()
    }

    @JvmStatic
    fun trackRepeatLaunch() {
        if (AnalyticsTracker.isTrackingEnabled()) App.getInstance().trackerController?.trackAppOpen()
    }
}
