/*
 * Pairs a throwable with a handled flag that can move from unhandled to handled once, changed
 * atomically so concurrent callers agree.
 */
package com.elmedor

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class HandledFailure(@JvmField val cause: Throwable, handled: Boolean = false) {
    @Volatile
    private var `_handled$volatile` = if (handled) 1 else 0

    companion object {
        /**
         * The updater finds the field by this exact name string, so renaming the field alone makes
         * class initialization fail.
         */
        private val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(HandledFailure::class.java, "_handled\$volatile")
    }

    val isHandled: Boolean
        get() = handledUpdater[this] != 0

    /**
     * Only the caller that flips 0 to 1 gets true; later calls, or an instance created handled,
     * get false.
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${DebugStrings.classSimpleName(this)}[$cause]"
}
