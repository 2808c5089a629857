/*
 * Names a fixed set of control kinds as an inline class around an Int code; the constructor is
 * private, so only the seven companion constants, coded 0 to 6, can exist.
 */
package com.elmedor

@JvmInline
value class ControlType private constructor(val value: Int) {

    companion object {
        val Button = ControlType(0)
        val Checkbox = ControlType(1)
        val Switch = ControlType(2)
        val RadioButton = ControlType(3)
        val Tab = ControlType(4)
        val Image = ControlType(5)
        val DropdownList = ControlType(6)
    }

    /**
     * Matches by the wrapped Int, and the else branch is required because a when over a value
     * class is never exhaustive.
     */
    override fun toString(): String {
        return when (this) {
            Button -> "Button"
            Checkbox -> "Checkbox"
            Switch -> "Switch"
            RadioButton -> "RadioButton"
            Tab -> "Tab"
            Image -> "Image"
            DropdownList -> "DropdownList"
            else -> "Unknown"
        }
    }
}
