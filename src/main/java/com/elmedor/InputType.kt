/*
 * Wraps an Int as a type with two named values, PICKER and INPUT, and toString prints their names.
 */
package com.elmedor

@JvmInline
value class InputType private constructor(private val value: Int) {
    override fun toString(): String {
        return when(this){
            PICKER -> "Picker"
            INPUT -> "Input"
            else -> "Unknown"

        }
    }

    companion object {
        val PICKER = InputType(0)
        val INPUT = InputType(1)
    }
}
