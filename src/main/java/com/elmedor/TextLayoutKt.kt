/*
 * Text layout helpers: one rounds a float up before converting it to pixels, and one reuses a
 * parameter object when its inputs have not changed.
 */
package com.elmedor

import androidx.compose.ui.text.AnnotatedString

internal fun Float.ceilToPx(): Int {
    // Rounds up first, so 10.2 becomes 11.0 before roundToPx.
    return Math.ceil(this.toDouble()).toFloat().roundToPx()
}

// Returns the same instance when nothing changed, otherwise a new one with the given parameters.
internal fun nz9.updateParams(
    text: AnnotatedString,
    style: DialogContent,
    density: DensityScope,
    resolver: DialogCallback,
    softWrap: Boolean = true,
    overflow: Int = OverflowUtils.defaultOverflow(),
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    placeholders: List<AnnotatedContent<Placeholder>>
): nz9 {
    // The resolver is compared by identity and overflow through OverflowUtils.matches; every other
    // field is compared with equals.
    if (this.text != text || this.style != style || this.softWrap != softWrap || !OverflowUtils.matches(
            this.overflow,
            overflow
        ) || this.maxLines != maxLines || this.minLines != minLines || this.density != density || this.placeholders != placeholders || this.resolver !== resolver
    ) {
        return nz9(
            text, style, maxLines, minLines, softWrap, overflow, density, resolver, placeholders
        )
    }
    return this
}
