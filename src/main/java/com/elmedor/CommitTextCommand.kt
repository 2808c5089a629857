/*
 * Replaces the active composition, or the selection when no composition exists, with the given
 * text. It then moves the cursor relative to the inserted text, using newCursorPosition.
 */
package com.elmedor

import androidx.compose.ui.text.AnnotatedString

class CommitTextCommand(
    private val annotatedText: AnnotatedString,
    /**
     * Cursor offset applied after [annotatedText] is inserted to the buffer.
     *
     * If [newCursorPosition] > 0 it is counted from the end of the inserted text
     * (minus one), otherwise from its start.
     */
    val newCursorPosition: Int
) : EditCommand {

    constructor(text: String, newCursorPosition: Int) : this(AnnotatedString(text), newCursorPosition)

    /**
     * Plain text of [annotatedText].
     */
    val text: String get() = annotatedText.text

    override fun apply(buffer: EditingBuffer) {
        if (buffer.hasComposition()) {
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, text)
        } else {
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, text)
        }
        val cursor = buffer.cursor
        val offset = newCursorPosition
        // If buffer.cursor is 5 after the replace and the text is "XY", an offset of 2 gives 6, 0
        // gives 3 and -1 gives 2. The result is then clamped to 0..buffer.length.
        val newCursor: Int =
            if (offset > 0) {
                cursor + offset - 1
            } else {
                cursor + offset - text.length
            }
        buffer.cursor = newCursor.coerceIn(0, buffer.length)
    }

    /**
     * Only the plain text and the offset are compared, so commands that differ only in annotations
     * are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false

        if (text != other.text) return false
        if (newCursorPosition != other.newCursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "CommitTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
    }
}
