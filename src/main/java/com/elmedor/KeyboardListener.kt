package com.elmedor

/** Told when the soft keyboard opens or closes over a watched view. */
interface KeyboardListener {
    fun isKeyboardOpened(isOpened: Boolean)
}
