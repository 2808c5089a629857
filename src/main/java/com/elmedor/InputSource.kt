/*
 * Zero-cost wrapper over an int; the private constructor leaves only the touch and keyboard
 * instances, and toString names them.
 */
package com.elmedor

@JvmInline
value class InputSource private constructor(private val value: Int) {
    companion object {
        private const val TOUCH: Int = 1
        private const val KEYBOARD: Int = 2

        val keyboard = InputSource(KEYBOARD)
        val touch = InputSource(TOUCH)
    }

    override fun toString() = when (value) {
        TOUCH -> "Touch"
        KEYBOARD -> "Keyboard"
        else -> "Error"
    }
}
