package com.elmedor

import android.os.Handler
import android.os.Looper

/**
 * One shared clock for the lobby's countdowns: while any listener is registered, each of them gets
 * onTick() on the main thread once a second. Registering the same listener twice keeps one entry.
 */
object CountdownTimer {
    private const val TICK_MS = 1000L

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashSet<CountdownTickListener>()

    private val tick = object : Runnable {
        override fun run() {
            // A copy, so a listener may unregister itself from onTick.
            listeners.toList().forEach { it.onTick() }
            if (listeners.isNotEmpty()) handler.postDelayed(this, TICK_MS)
        }
    }

    fun register(listener: CountdownTickListener) {
        if (listeners.add(listener) && listeners.size == 1) {
            handler.postDelayed(tick, TICK_MS)
        }
    }

    fun unregister(listener: CountdownTickListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            handler.removeCallbacks(tick)
        }
    }
}
