/*
 * Tracks which element indices of a serial descriptor have been handled, using one Long of bits
 * for indices below 64 and a LongArray for the rest. mark sets an index's bit. nextUnmarkedIndex
 * scans the clear bits in ascending order and sets each one it visits, even when the predicate
 * rejects it, so a rejected index is never offered again.
 */
package com.elmedor

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Marks element indices of a descriptor and finds the next unmarked index accepted by the predicate.
 */
class ElementMarker(private val descriptor: SerialDescriptor, private val predicate: (SerialDescriptor, Int) -> Boolean) {
    private companion object {
        private val EMPTY_BITS = LongArray(0)
    }

    private var bits: Long = if (descriptor.elementsCount <= 64) {
        val count = descriptor.elementsCount
        // Bits at and above the element count start set so they never look unmarked; with 5
        // elements, -1L shl 5 leaves only bits 0 to 4 clear. At 64 the shift would wrap to 0, so
        // all bits start clear instead.
        if (count == 64) 0L else -1L shl count
    } else 0L
    private val extraBits = if (descriptor.elementsCount <= 64) EMPTY_BITS else createExtraBits(descriptor.elementsCount)

    private fun markExtra(index: Int) {
        // Word (index ushr 6) - 1 holds indices from 64 upward; index 70 goes to word 0, bit 6.
        extraBits[(index ushr 6) - 1] = extraBits[(index ushr 6)- 1] or (1L shl (index and 0x3f))
    }

    private fun findInExtraBits(): Int {
        val size = extraBits.size

        var i = 0
        while (i < size) {
            var next = extraBits[i]
            val start = 64 * (i + 1)
            while (next != -1L) {
                val inv = next.inv()
                val offset = inv.countTrailingZeroBits()
                next = next or (1L shl offset)
                val address = start + offset
                if (predicate(descriptor, address)) {
                    extraBits[i] = next
                    return address
                }
            }
            extraBits[i] = next
            ++i
        }
        return -1
    }

    private fun createExtraBits(size: Int) =
        LongArray((size - 1) ushr 6).apply {
            if ((size and 0x3f) != 0) {
                this[lastIndex] = -1L shl size
            }
        }

    fun mark(index: Int) {
        if (index < 64) bits = bits or (1L shl index)
        else markExtra(index)
    }

    fun nextUnmarkedIndex(): Int {
        val descriptorSize = descriptor.elementsCount
        while (bits != -1L) {
            // looking for the next unmarked index in the primary bits
            val persistentBits = bits.inv()
            val offset = persistentBits.countTrailingZeroBits()
            bits = bits or (1L shl offset) // pretend we've marked next element here
            if (predicate(descriptor, offset)) return offset
        }
        // The extra words are scanned only after every primary bit is set.
        if (descriptorSize > 64) return findInExtraBits()
        return -1
    }
}
