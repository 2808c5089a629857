package com.elmedor

/**
 * Keeps the input parameters and recomputes [cacheKey] whenever one of them changes.
 */
internal class ParagraphCache(
    private var text: Constraints2,
    private var density: DensityScope,
    private var fontFamilyResolver: DialogCallbacks.DialogCallback,
    private var textStyle: DialogContent,
    private var input: Any?,
) {
    /**
     * Value computed from the current style, density and font family resolver.
     */
    var cacheKey: Long = computeCacheKey()
        private set

    private fun computeCacheKey(): Long {
        return measureDefaultTextSize(textStyle, density, fontFamilyResolver)
    }

    /**
     * Each input is compared with the previous param, and invalidates cache key when different.
     */
    fun update(
        text: Constraints2,
        density: DensityScope,
        fontFamilyResolver: DialogCallbacks.DialogCallback,
        textStyle: DialogContent,
        input: Any?,
    ) {
        // The text is compared by identity and the other inputs with equals, so a new but equal
        // text instance still recomputes the key.
        if (text !== this.text
            || density != this.density
            || fontFamilyResolver != this.fontFamilyResolver
            || textStyle != this.textStyle
            || input != this.input
        ) {
            this.text = text
            this.density = density
            this.fontFamilyResolver = fontFamilyResolver
            this.textStyle = textStyle
            this.input = input

            // The key depends only on the style, the density and the font family resolver, so a
            // change of text or input alone gives the same value.
            cacheKey = computeCacheKey()
        }
    }
}
