package com.elmedor

import android.text.style.CharacterStyle

/**
 * The spans to apply to the characters from [start] to [end] of a built label.
 */
class TextRange(val start: Int, val end: Int, val spans: Set<CharacterStyle?>)
