/*
 * Reads a debug preference that simulates all activities being destroyed; outside internal builds
 * it returns false without reading preferences.
 */
package com.elmedor.mpbba.impl.utils

import com.elmedor.mpbba.impl.PlatformApplicationImpl

object NavigatorUtilsKt {
    private const val WITH_SIMULATE_ALL_ACTIVITIES_DESTROYED = "withSimulateAllActivitiesDestroyed"

    @JvmStatic
    fun withSimulateAllActivitiesDestroyed(): Boolean {
        if (!PlatformApplicationImpl.isInternalBuild()) {
            return false
        }

        // An unset preference reads as false.
        return PlatformApplicationImpl.getInstance().getPrefBooleanValue(WITH_SIMULATE_ALL_ACTIVITIES_DESTROYED, false)
    }
}
