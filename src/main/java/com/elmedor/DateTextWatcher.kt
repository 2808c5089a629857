package com.elmedor

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a date field in the shape of its pattern while typing: the digits typed are laid into the
 * pattern's letter places and its separators are put in between (pattern "dd/MM/yyyy": "0103" gives
 * "01/03"). Each change is then reported with the caret position.
 */
abstract class DateTextWatcher(
    private val editText: EditText?,
    private val pattern: String,
    private val hint: String
) : TextWatcher {
    private var selfChange = false

    abstract fun onTextChange(text: String, caretPosition: Int)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (selfChange || s == null) return
        val text = s.toString()
        // Text equal to the hint is the hint mask itself, not a typed date.
        val masked = if (text == hint) text else applyPattern(pattern, text)
        if (masked != text) {
            selfChange = true
            s.replace(0, s.length, masked)
            selfChange = false
        }
        val caret = editText?.selectionEnd ?: masked.length
        onTextChange(masked, caret)
    }

    companion object {
        /**
         * Lays the digits of text into the pattern; a separator is written only when a digit
         * follows it. Digits beyond the pattern are dropped.
         */
        @JvmStatic
        fun applyPattern(pattern: String, text: String): String {
            val digits = text.filter { it.isDigit() }
            val out = StringBuilder()
            var next = 0
            for (p in pattern) {
                if (next >= digits.length) break
                if (p.isLetter()) {
                    out.append(digits[next++])
                } else {
                    out.append(p)
                }
            }
            return out.toString()
        }
    }
}
