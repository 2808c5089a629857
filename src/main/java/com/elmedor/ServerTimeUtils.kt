package com.elmedor

import com.elmedor.mpsrv.Configuration

object ServerTimeUtils {
    /** Whether the server time (seconds) lies within [start, end], both ends included. */
    @JvmStatic
    fun isCurrentServerTimeWithinRange(start: Long, end: Long): Boolean = Configuration.getServerTime() in start..end
}
