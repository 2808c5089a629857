/*
 * Implements read-only lookups, equality, hashing and printing over an open-addressing table with
 * one control byte per slot, packed eight to a long in controlWords. Keys and values sit in
 * parallel arrays at the same slot index. A lookup scrambles the key's hash into a 7-bit tag and a
 * start slot. It then reads eight control bytes at a time, compares all of them with the tag in
 * one word operation, and checks candidates against keys. Probing stops at a group that holds an
 * empty byte. equals, hashCode and toString walk controlWords word by word and visit only full
 * slots.
 */
package com.elmedor

/**
 * An open-addressing hash map that probes groups of eight slots. Each slot has one control byte
 * in [controlWords]; a byte below 0x80 marks a slot holding a key and value.
 */
abstract class CompactHashMap private constructor () {
    /**
     * Used as a bit mask on slot indexes so that probing wraps around the table.
     */
    @JvmField
    var mask = 0

    @JvmField
    var _size = 0

    @JvmField
    var keys: Array<Any?> = emptyObjects

    @JvmField
    var values: Array<Any?> = emptyObjects

    @JvmField
    var controlWords: LongArray = emptyControlWords

    val capacity: Int
        get() = mask

    val size: Int
        get() = _size

    fun isEmpty(): Boolean = _size == 0

    fun isNotEmpty(): Boolean = _size != 0

    fun containsKey(key: Any?): Boolean {
        // The multiply and the xor with a shifted copy spread the hash bits. The low 7 bits become
        // the tag stored in control bytes, and the remaining bits give the start slot.
        val hash = (key?.hashCode() ?: 0) * 0xcc9e2d51.toInt()
        val swissHash = hash xor (hash shl 16)
        val swissMetaHash = swissHash and 0x7f
        var swissIndex = swissHash ushr 7

        var stride = 0

        while (true) {
            swissIndex = swissIndex and mask

            val chunkWordIndex = swissIndex shr 3
            val chunkWordOffset = (swissIndex and 7) shl 3
            // Reads the eight control bytes starting at swissIndex, which may span two words;
            // controlWords therefore needs one word beyond the last group. The sign-derived mask
            // is all ones only when the offset is nonzero, because a Long shift by 64 acts as a
            // shift by 0 and would otherwise OR in the whole next word.
            val chunkShiftedBase = controlWords[chunkWordIndex] ushr chunkWordOffset
            val chunkShiftedComplement =
                (controlWords[chunkWordIndex + 1] shl (64 - chunkWordOffset)) and
                        ((-chunkWordOffset.toLong()) shr 63)
            val chunk = chunkShiftedBase or chunkShiftedComplement

            // Copies the tag into every byte; the xor leaves a zero byte wherever the control byte
            // equals the tag. For example, tag 0x2a against a control byte 0x2a gives 0x00.
            val match = swissMetaHash * 0x01010101_01010101 xor chunk

            // Sets the top bit of each byte that was zero. Some hits can be false, which is why
            // each candidate key is still compared.
            var eq = (match - 0x01010101_01010101) and (match.inv() and
                    0x80808080_80808080UL.toLong())

            while (eq != 0L) {
                // Trailing zeros divided by 8 give the byte's position in the group. For example,
                // 23 trailing zeros means byte 2, so with swissIndex 13 the slot is 15, masked for
                // wraparound.
                val index = ((swissIndex + ((eq.countTrailingZeroBits()) ushr 3)) and mask)

                val element = keys[index]

                if (element == key) {
                    return index >= 0
                }

                // Clears the lowest set bit to move on to the next candidate in this group.
                eq = eq and (eq - 1)
            }

            // Flags a byte whose top bit is set and whose bit 1 is clear. Such a byte means the
            // key cannot lie further along the probe sequence, while other high-bit bytes let the
            // probe continue.
            val hasEmptySlot = ((chunk and (chunk.inv() shl 6) and
                    0x80808080_80808080UL.toLong()) != 0L)

            if (hasEmptySlot) {
                return false
            }

            // Growing strides give offsets of 8, 24, 48 and so on from the start slot.
            stride += 8

            swissIndex += stride
        }
    }

    fun get(key: Any?): Any? {
        val hash = (key?.hashCode() ?: 0) * 0xcc9e2d51.toInt()
        val swissHash = hash xor (hash shl 16)
        val swissMetaHash = swissHash and 0x7f
        var swissIndex = swissHash ushr 7

        var stride = 0

        while (true) {
            swissIndex = swissIndex and mask

            val chunkWordIndex = swissIndex shr 3
            val chunkWordOffset = (swissIndex and 7) shl 3
            val chunkShiftedBase = controlWords[chunkWordIndex] ushr chunkWordOffset
            val chunkShiftedComplement =
                (controlWords[chunkWordIndex + 1] shl (64 - chunkWordOffset)) and
                        ((-chunkWordOffset.toLong()) shr 63)
            val chunk = chunkShiftedBase or chunkShiftedComplement

            val match = swissMetaHash * 0x01010101_01010101 xor chunk

            var eq = (match - 0x01010101_01010101) and (match.inv() and
                    0x80808080_80808080UL.toLong())

            while (eq != 0L) {
                val index = ((swissIndex + ((eq.countTrailingZeroBits()) ushr 3)) and mask)

                if (keys[index] == key) {
                    // A null return means either a missing key or a key stored with a null value;
                    // containsKey tells the two apart.
                    return if (index >= 0) values[index] else null
                }

                eq = eq and (eq - 1)
            }

            val hasEmptySlot = ((chunk and (chunk.inv() shl 6) and
                    0x80808080_80808080UL.toLong()) != 0L)

            if (hasEmptySlot) {
                return null
            }

            stride += 8

            swissIndex += stride
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CompactHashMap) {
            return false
        }
        // Equal sizes plus every entry of this map being found in the other together mean the two
        // maps hold the same entries.
        if (other.size != size) {
            return false
        }
        val keys = keys
        val values = values
        val controlWords = controlWords
        val lastWordIndex = controlWords.size - 2
        if (lastWordIndex >= 0) {
            var wordIndex = 0
            while (true) {
                var word = controlWords[wordIndex]
                // Skip words whose eight slots are all empty or deleted
                if (((word.inv() shl 7) and word and 0x80808080_80808080UL.toLong()) !=
                    0x80808080_80808080UL.toLong()
                ) {
                    // Yields 8 for every word before the last and 7 for the last word. At
                    // wordIndex equal to lastWordIndex the difference is 0, its inverse is
                    // negative, and ushr 31 gives 1.
                    val slotCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // The low byte is the current slot's control byte; the word is shifted
                        // right by 8 after each slot.
                        if ((word and 0xffL) < 0x80L) {
                            val index = (wordIndex shl 3) + slot
                            val key = keys[index]
                            val value = values[index]
                            // For a null value, the other map must also map the key to null and
                            // must actually contain it.
                            if (value == null) {
                                if (other.get(key) != null || !other.containsKey(key)) {
                                    return false
                                }
                            } else if (value != other.get(key)) {
                                return false
                            }
                        }
                        word = word shr 8
                    }
                    if (slotCount != 8) {
                        return true
                    }
                }
                if (wordIndex == lastWordIndex) {
                    return true
                }
                wordIndex++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val keys = keys
        val values = values
        val controlWords = controlWords
        val lastWordIndex = controlWords.size - 2
        var hash = 0
        if (lastWordIndex >= 0) {
            var wordIndex = 0
            while (true) {
                var word = controlWords[wordIndex]
                if (((word.inv() shl 7) and word and 0x80808080_80808080UL.toLong()) !=
                    0x80808080_80808080UL.toLong()
                ) {
                    val slotCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((word and 0xffL) < 0x80L) {
                            val index = (wordIndex shl 3) + slot
                            val key = keys[index]
                            val value = values[index]
                            // Summing key-hash xor value-hash per entry does not depend on slot
                            // order, so equal maps with different layouts hash alike; a null key
                            // or value counts as 0.
                            hash += (value?.hashCode() ?: 0) xor (key?.hashCode() ?: 0)
                        }
                        word = word shr 8
                    }
                    if (slotCount != 8) {
                        return hash
                    }
                }
                if (wordIndex == lastWordIndex) {
                    return hash
                }
                wordIndex++
            }
        }
        return hash
    }

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        }
        val builder = StringBuilder()
        builder.append('{')
        val keys = keys
        val values = values
        val controlWords = controlWords
        val lastWordIndex = controlWords.size - 2
        if (lastWordIndex >= 0) {
            var wordIndex = 0
            var appended = 0
            while (true) {
                var word = controlWords[wordIndex]
                if (((word.inv() shl 7) and word and 0x80808080_80808080UL.toLong()) !=
                    0x80808080_80808080UL.toLong()
                ) {
                    val slotCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((word and 0xffL) < 0x80L) {
                            val index = (wordIndex shl 3) + slot
                            var key = keys[index]
                            var value = values[index]
                            // A self-reference prints as "(this)", which prevents endless
                            // recursion into this toString.
                            if (key === this) {
                                key = "(this)"
                            }
                            builder.append(key)
                            builder.append("=")
                            if (value === this) {
                                value = "(this)"
                            }
                            builder.append(value)
                            appended++
                            if (appended < _size) {
                                builder.append(',')
                                builder.append(' ')
                            }
                        }
                        word = word shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (wordIndex == lastWordIndex) {
                    break
                }
                wordIndex++
            }
        }
        return builder.append('}').toString()
    }
}
