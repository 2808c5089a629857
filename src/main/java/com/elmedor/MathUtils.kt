package com.elmedor

object MathUtils {
    /**
     * The smallest positive number that each value divides; 1 for an empty collection.
     */
    @JvmStatic
    fun leastCommonMultiple(values: Collection<Int>): Int {
        var result = 1
        for (value in values) {
            if (value != 0) result = result / greatestCommonDivisor(result, value) * value
        }
        return result
    }

    private fun greatestCommonDivisor(a: Int, b: Int): Int {
        var x = Math.abs(a)
        var y = Math.abs(b)
        while (y != 0) {
            val t = x % y
            x = y
            y = t
        }
        return x
    }
}
