package com.elmedor

/**
 * A segment of bytes in a circularly-linked list.
 * The underlying bytes are either shared with other segments or owned by this one.
 */
internal class Segment {
    /** The array this segment writes to. Only the owner of this segment can write to data.
     * If multiple segments are backed by the same array, then only one of those segments owns it. **/
    val data: ByteArray
    var owner: Boolean = false
    /** The next byte of application data byte to read in this segment. */
    var pos: Int = 0
    /** Index just past the last byte of application data in [data]. */
    var limit: Int = 0
    /** True if other segments share the same byte array. */
    var shared: Boolean = false
    /** Previous segment in a circularly-linked list.  */
    var prev: Segment? = null
    /** Next segment in a circularly-linked list. */
    var next: Segment? = null

    constructor() {
        data = ByteArray(SIZE)
        owner = true
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor.
     * Returns null if the list is now empty.
     */
    fun pop(): Segment? {
        // When next is this segment, it was the only one in the list, so popping it leaves the
        // list empty and null is returned.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Appends `segment` after this segment in the circularly-linked list.
     * Returns the pushed segment.
     */
    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    /**
     * Splits this head of a circularly-linked list into two segments. The first segment contains
     * the data in `[pos..pos+byteCount)`. The second segment contains the data in
     * `[pos+byteCount..limit)`.
     *
     * Returns the new head of the circularly-linked list.
     */
    fun split(byteCount: Int): Segment {
        // Zero and negative counts are rejected, as are counts larger than the readable bytes. A
        // count equal to limit - pos is allowed and leaves this segment empty.
        if (byteCount <= 0 || byteCount > limit - pos) require(false) { "byteCount out of range" }
        //  想 split 出来的 prefix Segment
        val prefix: Segment
        // Large prefixes share the underlying bytes; small ones are copied into a pooled segment.
        if (byteCount >= SHARE_MINIMUM) {
            prefix = share()
        } else {
            prefix = SegmentPool.take()
            // The pooled segment receives the bytes at index 0. Its limit is set just below,
            // measured from prefix.pos.
            data.copyInto(prefix.data, 0, pos, pos+byteCount)
        }
        // 记录这次拆 split 所得的分叉
        prefix.limit = prefix.pos + byteCount
        // 记录这次拆掉了的
        pos += byteCount
        // The prefix goes in before this segment, so its bytes are read first and it becomes the
        // new head. This needs a linked prev.
        prev!!.push(prefix)
        return prefix
    }

    /**
     * Call this when the tail and its predecessor may both be less than half full. This will copy
     * data so that segments can be recycled.
     */
    fun compact() {
        check(prev !== this) { "cannot compact" }
        if (!prev!!.owner) return // Cannot compact: prev is shared.
        val byteCount = limit - pos
        // A shared prev cannot shift its bytes down, so its pos gap does not count as free space.
        // For example, an unshared prev with pos 1000 and limit 6000 has 8192 - 6000 + 1000 = 3192
        // free bytes.
        val availableByteCount = SIZE - prev!!.limit + (if (prev!!.shared) 0 else prev!!.pos)
        if (byteCount > availableByteCount) return // Cannot compact: not enough writable space.
        writeTo(prev!!, byteCount)
        // The bytes are moved first, then the segment is unlinked before it is recycled. A pooled
        // segment must not still be in a list.
        pop()
        SegmentPool.recycle(this)
    }

    /**
     * Moves `byteCount` bytes from this segment to `sink`.
     */
    fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // This checks that the readable bytes plus byteCount fit once they are shifted to
            // index 0.
            if (sink.limit + byteCount - sink.pos > SIZE) throw IllegalArgumentException()
            // The shift is done before limit and pos are updated, because it reads the old
            // pos..limit range.
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }

    /** Returns a new segment that shares the underlying data with this. Marks this as shared.  */
    fun share(): Segment {
        // Once marked shared, writeTo refuses to shift this segment's bytes, because the copy
        // still reads them at its pos.
        shared = true
        // The copy is not an owner, so writeTo and compact never write into it.
        return Segment(data, pos, limit, true, false)
    }

    /** Returns a new segment that its own private copy of the underlying data.  */
    fun unsharedCopy(): Segment {
        return Segment(data.copyOf(), pos, limit, false, true)
    }

    companion object {
        /** The size of all segments in bytes.  */
        const val SIZE = 8 * 1024

        /**
         * Splits of at least this many bytes share the underlying data instead of copying it.
         */
        const val SHARE_MINIMUM = 1024
    }
}
