/*
 * Date entry settings with an age range, plus a formatter built from the pattern and the device
 * locale.
 */
package com.elmedor.casinog.models.r2d

import java.text.SimpleDateFormat
import java.util.Locale

data class MfDateConfig(
    val pattern: String,
    val hint: String,
    val padding: String,
    val minAge: Int,
    val maxAge: Int
) {
    val format = SimpleDateFormat(pattern, Locale.getDefault()).apply {
        // Strict parsing rejects out-of-range dates, such as a 13th month, instead of rolling them
        // over.
        isLenient = false
    }
}
