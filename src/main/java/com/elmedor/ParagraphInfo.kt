/*
 * Records where one paragraph sits inside a larger text: its character range, its line range and
 * its vertical extent. It converts offsets, lines, points and shapes between paragraph-local and
 * parent coordinates by adding or subtracting startIndex, startLineIndex and top.
 */
package com.elmedor

import androidx.compose.ui.text.Paragraph

data class ParagraphInfo(
    val paragraph: Paragraph,
    val startIndex: Int,
    val endIndex: Int,
    var startLineIndex: Int,
    var endLineIndex: Int,
    var top: Float,
    var bottom: Float,
) {
    val length get() = endIndex - startIndex

    fun translateCanvas(path: Path): Path {
        path.translate(packFloats(0f, top))
        return path
    }

    fun translateShape(rect: Rect) = rect.translate(packFloats(0f, top))

    fun mapRangeToParent(range: Long) =
        packRange(mapOffsetToParent(start(range)), mapOffsetToParent(end(range)))

    fun mapOffsetToParent(offset: Int) = offset + startIndex

    fun mapLineToParent(line: Int) = line + startLineIndex

    fun mapVerticalToParent(value: Float) = value + top

    fun mapPointFromParent(point: Long) = packFloats(x(point), y(point) - top)

    /**
     * Out-of-range offsets are clamped first. With startIndex 10 and endIndex 20, parent offset 25
     * maps to 10.
     */
    fun mapOffsetFromParent(offset: Int) = offset.coerceIn(startIndex, endIndex) - startIndex

    fun mapLineFromParent(line: Int) = line - startLineIndex

    fun mapVerticalFromParent(value: Float) = value - top
}
