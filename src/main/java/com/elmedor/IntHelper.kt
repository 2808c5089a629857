/*
 * Returns its Int argument unchanged, through a static helper.
 */
package com.elmedor

internal abstract class IntHelper {
    companion object {
        @JvmStatic
        fun identity(defaultTimeUnit: Int): Int {
            return defaultTimeUnit
        }
    }
}
