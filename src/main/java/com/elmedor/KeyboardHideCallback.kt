package com.elmedor

import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the soft keyboard, if any, before running the submit action.
internal class KeyboardHideCallback(
    private val keyboard: SoftwareKeyboardController?,
    private val onHide: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With no controller, hiding is skipped but onHide still runs.
        keyboard?.hide()
        onHide()
    }
}
