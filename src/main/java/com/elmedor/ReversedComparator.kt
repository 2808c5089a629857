package com.elmedor

// Sort descending
private object ReversedComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // DESC, so reversed comparison
        return b.compareTo(a)
    }

    /**
     * Reversing a descending order gives natural ascending order rather than a wrapper.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        // DESC -> ASC, so return original order
        return naturalOrder()
    }
}
