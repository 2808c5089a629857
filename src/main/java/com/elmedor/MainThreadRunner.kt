package com.elmedor

import android.os.Handler
import android.os.Looper

/**
 * Runs actions on the main thread: [post] always queues the action, the others run it at once
 * when already on the main thread.
 */
object MainThreadRunner {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(action: () -> Unit) {
        handler.post { action() }
    }

    @JvmStatic
    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else post(action)
    }

    @JvmStatic
    fun runOnMain(action: () -> Unit) = runOnMainThread(action)

    @JvmStatic
    fun run(action: () -> Unit) = runOnMainThread(action)

    @JvmStatic
    fun execute(action: () -> Unit) = runOnMainThread(action)
}
