package com.elmedor

/**
 * One paragraph of a MultiParagraphLayout: its dialog and the range it covers in the full text.
 */
class ParagraphEntry(val dialog: Dialog2, val startIndex: Int, val endIndex: Int)
