/*
 * Accumulates ints into a growable PackedIntArray, keeping the written count apart from capacity.
 * build returns a boxed copy trimmed to that count.
 */
package com.elmedor

internal class IntArrayBuilder(private var data: IntArray) :
    ByteBuilderBase() {

    /**
     * Starts at the length of the given array, so its existing contents count as already written.
     */
    private var size: Int = PackedIntArray.size(data)

    init {
        ensureCapacity(10)
    }

    override fun build(): Any {
        return PackedIntArray.box(toIntArray())
    }

    override fun ensureCapacity(i: Int) {
        if (PackedIntArray.size(data) < i) {
            // Grows to at least double: with capacity 10, a request for 11 grows it to max(11, 20)
            // = 20.
            data = PackedIntArray.of(data.copyOf(maxOf(i, PackedIntArray.size(data) * 2)))
        }
    }

    override fun position() = size

    fun append(i: Int) {
        ensureCapacity()
        PackedIntArray.set(data, size++, i)
    }

    fun toIntArray(): IntArray {
        // copyOf(size) drops unused capacity, so only the written values are returned.
        return PackedIntArray.of(data.copyOf(size))
    }
}
