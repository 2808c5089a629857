/*
 * Orders pairs ascending by their Int second value and ignores the first element.
 */
package com.elmedor.library

class ExecutionOrderAssertComparator<T> : Comparator<Pair<T, Int>> {

    override fun compare(
        a: Pair<T, Int>,
        b: Pair<T, Int>
    ): Int = a.second compareTo b.second
}
