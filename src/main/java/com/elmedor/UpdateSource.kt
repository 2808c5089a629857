package com.elmedor

/**
 * Which side's new value led to a combined update: the first complete pair, the receiver (index 0)
 * or the other flow.
 */
internal enum class UpdateSource {
    INITIAL,
    RECEIVER,
    OTHER
}

/**
 * Stands in a slot that has not received a value yet; compared by identity.
 */
internal val UNSET = Any()
