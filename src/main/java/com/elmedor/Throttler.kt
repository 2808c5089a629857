package com.elmedor

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] once, [intervalMs] after the first [trigger]; triggers while a run is pending add
 * nothing, so the action runs at most once per interval.
 */
class Throttler(private val intervalMs: Long, private val action: () -> Unit) {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var pending = false

    @Synchronized
    fun trigger() {
        if (pending) return
        pending = true
        handler.postDelayed({
            synchronized(this) { pending = false }
            action()
        }, intervalMs)
    }
}
