package com.elmedor

/**
 * Resolves the "{key.value}" placeholders of a tile text with every transformer, so values that
 * change over time (countdowns) read their current state.
 */
object PlaceholderResolver {
    @JvmStatic
    fun toPlaceholder(value: String): String =
        StringTransformer.transformString(value, StyleTransformType.BOTH_TRANSFORM)
}
