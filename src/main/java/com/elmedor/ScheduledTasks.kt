/*
 * Holds each scheduled task for a delay, 90 minutes by default, and then passes it to the handler
 * with 3. The map keeps the posted Runnable so that cancel can withdraw it from the executor.
 */
package com.elmedor

import java.util.concurrent.TimeUnit

class ScheduledTasks @JvmOverloads constructor(
    private val executor: TaskExecutor,
    private val handler: TaskHandler,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val pendingTasks = mutableMapOf<ScheduledTask, Runnable>()

    private fun dispatchTask(task: ScheduledTask) {
        handler.dispatch(task, 3)
    }

    fun cancel(task: ScheduledTask) {
        // Only map access is locked; the executor calls run outside the lock.
        val runnable = synchronized(lock) { pendingTasks.remove(task) }
        if (runnable != null) {
            executor.cancel(runnable)
        }
    }

    fun schedule(task: ScheduledTask) {
        val dispatchRunnable = Runnable { dispatchTask(task) }
        synchronized(lock) { pendingTasks[task] = dispatchRunnable }
        executor.postDelayed(delayMillis, dispatchRunnable)
    }
}
