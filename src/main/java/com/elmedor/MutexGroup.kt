/*
 * Combines the latest values from two sources, index 0 and 1, and calls action with both once each
 * has supplied one. The mutex makes updates run one at a time. Later values from an index wait on
 * lock until a first combined dispatch has happened.
 */
package com.elmedor

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

internal class MutexGroup(
    private val action: suspend (Any?, Any?, UpdateSource) -> Unit
) {
    private val lock = CompletableDeferred<Unit>()
    private val semaphore = Mutex()
    private val locks = arrayOf(
        CompletableDeferred<Unit>(),
        CompletableDeferred<Unit>()
    )

    private val values = arrayOf<Any?>(
        UNSET,
        UNSET
    )

    suspend fun withLock(index: Int, value: Any?) {
        // The first value of an index passes at once; later ones wait until a combined value was dispatched.
        if (locks[index].isCompleted) {
            lock.await()
        } else {
            locks[index].complete(Unit)
        }

        semaphore.lock(null)

        try {
            // Checked before storing, so the call that fills the last empty slot is tagged
            // INITIAL.
            val isUnset = values.any { it === UNSET }

            values[index] = value

            // For example, if index 0 arrives first, values become [v, UNSET] and nothing is
            // dispatched.
            if (values.any { it === UNSET }) return

            val type = when {
                isUnset -> UpdateSource.INITIAL
                index == 0 -> UpdateSource.RECEIVER
                else -> UpdateSource.OTHER
            }

            action(values[0], values[1], type)

            // Completing again has no effect; the first completion releases waiting later values.
            lock.complete(Unit)
        } finally {
            semaphore.unlock(null)
        }
    }
}
