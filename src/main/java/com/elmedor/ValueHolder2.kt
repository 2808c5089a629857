/*
 * Wraps one operand and combines it with each input through KeyOps.combine; equality and hash
 * follow the operand.
 */
package com.elmedor

private class ValueHolder2(private val value: Operand) : Key() {
    override fun transform(operand: Operand): Operand {
        return KeyOps.combine(value, operand)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueHolder2) return false

        return other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
