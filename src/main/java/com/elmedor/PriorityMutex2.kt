package com.elmedor

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope

/**
 * A PriorityMutex is a coroutine based helper to facilitate locking and unlocking a piece of
 * code, or work, in order to guarantee sequential, atomic execution. The utility of this is that it
 * allows arbitrary priorities that are passed in during a lock acquisition. Those priorities are
 * then compared against the current mutex holder's priority and if they are equal to or higher than
 * the existing priority holder's value, the previous holder will have its lock revoked and will
 * receive a [kotlinx.coroutines.CancellationException], cancelling any further work.
 */
public class PriorityMutex2 {
    /**
     * Holds the newest admitted mutation; it is cleared only by the same mutation that installed
     * it.
     */
    private val currentMutation: AtomicReference<Mutation?> = AtomicReference(null)

    private val mutex: StateFlag = StateFlagFactory.create()

    /**
     * Using a thread safe lookup, loop in order to determine if a process must cancel what it's
     * currently doing, or get skipped, depending on the new priority's relationship to an existing
     * mutation, and only then complete the mutation.
     */
    private fun replaceMutation(mutation: Mutation) {
        // Retries when compareAndSet loses a race, re-reading the holder and comparing priorities
        // again.
        while (true) {
            val existingMutation = currentMutation.get()
            // Equal priority also wins, so a newer caller of the same priority replaces the older
            // one.
            if (existingMutation == null || mutation.hasPriorityAtLeast(existingMutation)) {
                if (currentMutation.compareAndSet(existingMutation, mutation)) {
                    // Cancels only after the swap succeeds, so a losing retry never cancels a
                    // mutation that is still installed.
                    existingMutation?.cancel()
                    break
                }
            } else {
                // A lower-priority caller fails here without ever waiting on the lock.
                throw CancellationException("Current mutation had a higher priority")
            }
        }
    }

    /**
     * Perform and await the work guaranteed to be the only work currently executing.  Any prior
     * work will be cancelled under the corresponding [Mutation].
     */
    public suspend fun <T> withLock(priority: Priority, action: suspend () -> T): T =
        coroutineScope {
            val mutation = Mutation(priority, coroutineContext[Delegate]!!)
            replaceMutation(mutation)
            // Replacing and cancelling before locking lets the revoked holder unwind and unlock
            // while this caller waits.
            mutex.lock(null)
            try {
                action()
            } finally {
                // Clears only if still ours; a newer mutation that replaced this one must stay
                // installed.
                currentMutation.compareAndSet(mutation, null)
                mutex.unlock(null)
            }
        }

    /**
     * Same as withLock, but source is handed to action.
     */
    public suspend fun <T> withLockParam(
        source: Any?,
        priority: Priority,
        action: suspend (Any?) -> T
    ): T =
        coroutineScope {
            val mutation = Mutation(priority, coroutineContext[Delegate]!!)
            replaceMutation(mutation)
            mutex.lock(null)
            try {
                action(source)
            } finally {
                currentMutation.compareAndSet(mutation, null)
                mutex.unlock(null)
            }
        }

    private class Mutation(
        private val priority: Priority,
        private val job: Delegate
    ) {
        /**
         * The priority on [this] is either equal to or higher than the provided [mutation]'s
         * priority, granting it preference while performing its work. [Priority] lists the highest
         * first, so a higher priority has a lower ordinal.
         */
        fun hasPriorityAtLeast(mutation: Mutation): Boolean =
            priority <= mutation.priority

        fun cancel() {
            job.cancel(MutationInterruptedException())
        }
    }
}
