package com.elmedor

import android.os.SystemClock

/**
 * Lets an action through at most once per interval: a call that comes less than [act]'s interval
 * after the last action that ran is dropped.
 */
class NotificationMutex {
    private var lastRunAt: Long? = null

    @Synchronized
    fun act(intervalMs: Long, action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        val last = lastRunAt
        if (last != null && now - last < intervalMs) return
        lastRunAt = now
        action()
    }
}
