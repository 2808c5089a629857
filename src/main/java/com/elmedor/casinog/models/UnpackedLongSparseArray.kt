/*
 * Holds parallel arrays of long keys and their values unpacked from a sparse array.
 */
package com.elmedor.casinog.models

data class UnpackedLongSparseArray<E> (val keys: LongArray, val values: Array<E>) {
    /**
     * Overridden because the data-class defaults would compare the arrays by reference. Here two
     * instances are equal when both arrays match element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnpackedLongSparseArray<*>

        if (!keys.contentEquals(other.keys)) return false
        if (!values.contentEquals(other.values)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = keys.contentHashCode()
        result = 31 * result + values.contentHashCode()
        return result
    }
}
