/*
 * Wraps an Int as a type with two named values, Default (0) and None (1). Any other value prints
 * as Invalid.
 */
package com.elmedor

@JvmInline
value class EmojiSupportMatch(val value: Int) {
    companion object {
        val Default = EmojiSupportMatch(0)

        val None = EmojiSupportMatch(1)
    }

    override fun toString(): String {
        return when (value) {
            Default.value -> "EmojiSupportMatch.Default"
            None.value -> "EmojiSupportMatch.None"
            else -> "Invalid(value=$value)"
        }
    }
}
