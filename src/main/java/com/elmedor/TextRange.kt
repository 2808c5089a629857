package com.elmedor

import android.text.style.CharacterStyle

/**
 * The spans to apply to the characters from [start] to [end] of a built label.
 */
class TextRange(val start: Int, val end: Int, spans: Set<Any>) {
    val spans: Set<CharacterStyle?> = spans.filterIsInstance<CharacterStyle>().toSet()
}
