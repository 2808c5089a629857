package com.elmedor

/**
 * Checks one field's trimmed text.
 */
fun interface TextValidator {
    fun validate(text: String): ValidationResult
}
