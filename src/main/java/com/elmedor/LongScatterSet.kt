/*
 * Open-addressing hash set of Long values: keys holds the elements, metadata packs one tag byte
 * per slot with eight slots per long, and mask bounds every slot index. A byte with its high bit
 * clear marks a full slot, and its low seven bits are compared with seven bits of the element's
 * hash. contains probes groups of eight slots, while joinToString, equals and hashCode walk
 * metadata group by group and read keys only at full slots. Every method relies on keys, metadata
 * and mask agreeing.
 */
package com.elmedor

sealed class LongScatterSet {
    @JvmField
    var keys: LongArray = emptyLongArray
    @JvmField
    var metadata: LongArray = emptyGroup
    @JvmField
    var size: Int = 0

    @JvmField
    var mask: Int = 0

    fun contains(element: Long): Boolean {
        // Mixes the element's hash, then xors in a copy shifted left by 16 so higher bits also
        // depend on lower ones.
        val hash0 = element.hashCode() * -862048943
        val hash1 = hash0 xor (hash0 shl 16)

        // The low 7 bits form the tag compared with metadata bytes; the remaining bits, masked,
        // choose the first slot.
        val h2 = hash1 and 127
        val probeMask = mask
        var i = (hash1 ushr 7) and probeMask
        var stride = 0
        while (true) {
            val metadata = this.metadata
            // Slot i's byte lies in long i/8 at bit offset (i mod 8)*8, e.g. i=13 gives long 1 and
            // shift 40.
            val metaIndex = i shr 3
            // When shift is 0 the next-long term is masked to zero, because a 64-bit shift would
            // leave that long unshifted; reading metaIndex+1 needs a spare long after the last
            // group.
            val shift = (i and 7) shl 3

            // The group's 8 metadata bytes may span two longs
            val e = (metadata[metaIndex] ushr shift) or
                    ((metadata[metaIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63))

            // Each set bit left in j marks a group byte that may equal the tag; candidates are
            // confirmed against keys below.
            val h2Vector = (h2 * 72340172838076673L) xor e
            var j = h2Vector.inv() and (h2Vector - 72340172838076673L) and -9187201950435737472L

            while (j != 0L) {
                // Trailing zeros divided by eight give the byte's position in the group, added to
                // i and wrapped by mask.
                val index = ((j.countTrailingZeroBits() shr 3) + i) and probeMask
                if (keys[index] == element) {
                    return index >= 0
                }
                // Clears the lowest set bit to move to the next candidate.
                j = j and (j - 1L)
            }

            // An empty slot in the group ends the probe sequence
            if ((e and (e.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }
            // The step grows by 8 each round, so from i=5 with mask 31 the probe visits 5, 13, 29,
            // then 21.
            stride += 8
            i = (i + stride) and probeMask
        }
    }

    val capacity: Int
        get() = mask

    /**
     * A limit of -1 never equals the count, so nothing is cut; with limit 2 a three-element set
     * prints prefix, two elements, then truncated, and postfix is left out because the builder
     * returns early.
     */
    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String = buildString {
        append(prefix)
        val elements = this@LongScatterSet.keys
        val groups = this@LongScatterSet.metadata
        // The final long of metadata is never scanned as a group; with fewer than two longs
        // nothing is printed.
        val lastGroup = groups.size - 2
        if (lastGroup >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var slot = groups[i]
                // Skip groups without any full slot
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for every group before the last and 7 for the last, e.g. with
                    // lastGroup 3, groups 0 to 2 scan 8 bytes and group 3 scans 7.
                    val bitCount = 8 - ((i - lastGroup).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L) {
                            // Slot index is group*8 plus byte position; slot is shifted right
                            // after each byte, so its low byte is always the current slot's tag.
                            val element = elements[(i shl 3) + j]
                            if (count == limit) {
                                append(truncated)
                                return@buildString
                            }
                            if (count != 0) {
                                append(separator)
                            }
                            append(element)
                            count++
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }
                // Stops after the last group even when that group had no full slot and was
                // skipped.
                if (i == lastGroup) {
                    break
                }
                i++
            }
        }
        append(postfix)
    }

    override operator fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LongScatterSet) {
            return false
        }
        // With equal sizes, finding every element of this set in the other is enough to prove
        // equality.
        if (other.size != size) {
            return false
        }
        val elements = keys
        val groups = metadata
        val lastGroup = groups.size - 2
        if (lastGroup >= 0) {
            var i = 0
            while (true) {
                var slot = groups[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val bitCount = 8 - ((i - lastGroup).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L && !other.contains(elements[(i shl 3) + j])) {
                            return false
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return true
                    }
                }
                if (i == lastGroup) {
                    return true
                }
                i++
            }
        }
        return true
    }

    /**
     * Sums element hashes, so the result ignores slot order and agrees with equals for equal sets
     * laid out differently; the sum wraps on overflow.
     */
    override fun hashCode(): Int {
        val elements = keys
        val groups = metadata
        val lastGroup = groups.size - 2
        var hash = 0
        if (lastGroup >= 0) {
            var i = 0
            hash = 0
            while (true) {
                var slot = groups[i]
                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    val bitCount = 8 - ((i - lastGroup).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L) {
                            hash += elements[(i shl 3) + j].hashCode()
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return hash
                    }
                }
                if (i == lastGroup) {
                    return hash
                }
                i++
            }
        }
        return hash
    }

    /**
     * Gives e.g. "[1, 2]", listing elements in slot order.
     */
    override fun toString(): String = joinToString(prefix = "[", postfix = "]")
}
