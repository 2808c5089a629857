package com.elmedor

// Orders pairs by descending timestamp
internal class TimestampComparator : Comparator<Pair<Long, Boolean>> {

    /**
     * Swapped operands give descending order; the Boolean is ignored, so (5,true) and (5,false)
     * compare equal.
     */
    override fun compare(a: Pair<Long, Boolean>, b: Pair<Long, Boolean>): Int = b.first.compareTo(a.first)
}
