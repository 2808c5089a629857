package com.elmedor

import java.util.NoSuchElementException

/**
 * A fixed-size array of [UShort] values backed by a [ShortArray].
 */
@JvmInline
public value class UShortArray(private val storage: ShortArray) : Collection<UShort> {

    public constructor(size: Int) : this(ShortArray(size))

    public operator fun get(index: Int): UShort = storage[index].toUShort()

    public operator fun set(index: Int, value: UShort) {
        // toShort keeps the bit pattern. Values above 32767 are stored negative; for example,
        // 65535 is stored as -1 and read back by toUShort.
        storage[index] = value.toShort()
    }

    /** Returns the number of elements in the array. */
    public override val size: Int get() = storage.size

    /**
     * Comparing in signed form is exact because both conversions preserve bits.
     */
    override fun contains(element: UShort): Boolean = storage.contains(element.toShort())

    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Casting to Collection<*> lets non-UShort elements give false instead of failing. An
        // empty collection gives true.
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }

    /** Checks if the array has no elements. */
    override fun isEmpty(): Boolean = storage.size == 0

    /** Creates an iterator over the elements of the array. */
    public override fun iterator(): Iterator<UShort> = ShortIterator(storage)

    private class ShortIterator(private val array: ShortArray) : Iterator<UShort> {
        private var index = 0
        public override fun hasNext(): Boolean = index < array.size
        public override fun next(): UShort {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUShort()
        }
    }
}
