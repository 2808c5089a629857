package com.elmedor

/**
 * Input action value, either [Default] or [Done].
 */
@JvmInline
value class InputActionMode private constructor(@Suppress("unused") private val value: Int) {
    /**
     * The private constructor limits values to these two instances.
     */
    companion object {
        val Default = InputActionMode(0)

        val Done = InputActionMode(1)
    }
}
