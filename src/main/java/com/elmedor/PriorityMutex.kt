/*
 * Runs suspending actions one at a time, and lets a new caller cancel the running action unless
 * that action has a higher priority. Each mutate call records itself in an atomic slot before it
 * waits on the mutex. A cancelled predecessor unlocks in its finally block, and the newcomer then
 * proceeds.
 */
package com.elmedor

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class PriorityMutex {

    private val current = AtomicReference<Mutation?>(null)
    private val mutex = Mutex()

    private class Mutation(val priority: MutatePriority, val job: Job) {
        // Ties count as priority, so an equal-priority caller cancels the running one.
        fun takesPriorityOver(other: Mutation): Boolean = priority >= other.priority
        fun cancel() = job.cancel(MutationCancelledException())
    }

    suspend fun <T> mutate(
        priority: MutatePriority = MutatePriority.Default,
        action: suspend () -> T
    ) = coroutineScope {
        val mutation = Mutation(priority, coroutineContext[Job]!!)
        replaceCurrent(mutation)
        mutex.lock()
        try {
            action()
        } finally {
            // Clears the slot only if no newer mutation has replaced this one.
            current.compareAndSet(mutation, null)
            mutex.unlock()
        }
    }

    // Installs the new mutation and cancels the previous one, unless the previous one has a higher priority.
    private fun replaceCurrent(mutation: Mutation) {
        while (true) {
            val oldMutation = current.get()
            when {
                oldMutation == null || mutation.takesPriorityOver(oldMutation) -> {
                    if (current.compareAndSet(oldMutation, mutation)) {
                        oldMutation?.cancel()
                        break
                    }
                }

                else -> throw CancellationException("Current mutation had a higher priority")
            }
        }
    }
}
