package com.elmedor

/**
 * Unused segments kept for reuse, so their byte arrays need not be allocated and zeroed again.
 * Holds at most MAX_SIZE bytes; segments recycled beyond that, and shared ones, are dropped.
 */
internal object SegmentPool {
    const val MAX_SIZE = 64 * 1024

    /** Singly-linked list of the pooled segments, through next. */
    private var next: Segment? = null
    private var byteCount = 0

    @JvmStatic
    fun take(): Segment = synchronized(this) {
        val result = next ?: return Segment()
        next = result.next
        result.next = null
        byteCount -= Segment.SIZE
        result
    }

    @JvmStatic
    fun recycle(segment: Segment) {
        if (segment.shared) return
        synchronized(this) {
            if (byteCount + Segment.SIZE > MAX_SIZE) return
            byteCount += Segment.SIZE
            segment.next = next
            segment.pos = 0
            segment.limit = 0
            next = segment
        }
    }
}
