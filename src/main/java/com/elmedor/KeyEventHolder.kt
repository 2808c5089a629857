package com.elmedor

import android.view.KeyEvent

// Inline wrapper around an Android [KeyEvent].
@JvmInline
value class KeyEventHolder(val nativeKeyEvent: KeyEvent) {

    /**
     * Prints as KeyEvent(...) so logs show the wrapped event.
     */
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
