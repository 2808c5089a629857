package com.elmedor

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tasks run each time the lobby starts up, and again when the engine asks for a rerun. Tasks are
 * registered with add and run in registration order.
 */
object StartupTasks {
    private val tasks = CopyOnWriteArrayList<Runnable>()

    @JvmStatic
    fun add(task: Runnable) {
        tasks.addIfAbsent(task)
    }

    @JvmStatic
    fun run() {
        tasks.forEach { it.run() }
    }
}
