package com.elmedor

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that reports only the new text, once each edit is done.
 */
abstract class TextChangeListener : TextWatcher {
    abstract fun onTextChange(text: String)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        onTextChange(s?.toString() ?: "")
    }
}
