/*
 * Inline Int wrapper with shared ZERO and ONE constants.
 */
package com.elmedor

@JvmInline
value class IntIdentifier(val value: Int) {
    companion object {
        val ZERO: IntIdentifier = IntIdentifier(0)
        val ONE: IntIdentifier = IntIdentifier(1)
    }
}
