// Stand-in for the messaging SDK's background task scheduler (the evdedex SDK is served by no
// registry): one worker thread, made on first use and stopped by shutDown.
package com.elmedor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskScheduler {
    private var executor: ExecutorService? = null

    @JvmStatic
    @Synchronized
    fun execute(task: Runnable) {
        val current = executor ?: Executors.newSingleThreadExecutor().also { executor = it }
        current.execute(task)
    }

    @JvmStatic
    @Synchronized
    fun shutDown() {
        executor?.shutdownNow()
        executor = null
    }
}
