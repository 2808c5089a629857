package com.elmedor

import android.util.Patterns

/**
 * Classifies an entered e-mail address: 0 valid, 1 empty, 2 malformed.
 */
object EmailValidator {
    @JvmStatic
    fun validate(text: String): Int = when {
        text.isBlank() -> 1
        Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches() -> 0
        else -> 2
    }
}
