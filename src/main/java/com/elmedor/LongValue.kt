package com.elmedor

/**
 * Wraps a long; ordering and text form are delegated to [LongOps].
 */
@JvmInline
public value class LongValue internal constructor(private val data: Long) : Comparable<LongValue> {

    /**
     * Ordering comes from LongOps, not from comparing the raw longs directly.
     */
    override fun compareTo(other: LongValue): Int = LongOps.compare(this.data, other.data)

    override fun toString(): String = LongOps.format(data)

    /**
     * This empty companion lets extensions be declared on LongValue.Companion.
     */
    public companion object
}
