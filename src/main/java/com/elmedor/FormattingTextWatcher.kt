package com.elmedor

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Lays typed text into a format whose '*' places take any character and whose other characters are
 * separators (format "*** ***": "ABCDE" gives "ABC DE"). Characters beyond the format are dropped.
 */
class FormattingTextWatcher(private val editText: EditText?, private val format: String) : TextWatcher {
    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (selfChange || s == null) return
        val separators = format.filter { it != '*' }.toSet()
        val chars = s.filter { it !in separators }
        val out = StringBuilder()
        var next = 0
        for (f in format) {
            if (next >= chars.length) break
            if (f == '*') out.append(chars[next++]) else out.append(f)
        }
        val formatted = out.toString()
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            editText?.setSelection(formatted.length)
            selfChange = false
        }
    }
}
