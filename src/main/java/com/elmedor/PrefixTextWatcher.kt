package com.elmedor

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the prefix (e.g. a currency sign) at the start of a field that has text, and reports the
 * text without it. The prefix is read on each change, so a changed prefix applies at once.
 */
abstract class PrefixTextWatcher(
    private val editText: EditText?,
    private val prefix: () -> String?
) : TextWatcher {
    private var selfChange = false

    abstract fun onTextChanged(text: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (selfChange || s == null) return
        val currentPrefix = prefix().orEmpty()
        val text = s.toString()
        val value = text.removePrefix(currentPrefix)
        // A field holding only the prefix is cleared; any other text gets the prefix in front.
        val shown = if (value.isEmpty()) "" else currentPrefix + value
        if (shown != text) {
            selfChange = true
            s.replace(0, s.length, shown)
            editText?.setSelection(shown.length)
            selfChange = false
        }
        onTextChanged(value)
    }
}
