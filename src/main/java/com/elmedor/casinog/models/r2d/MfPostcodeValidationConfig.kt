/*
 * Holds postcode validation settings: length bounds, prefix, whether space or hyphen separators
 * are allowed, the allowed characters and whitespace trimming; the final-format pattern is a plain
 * string, not a compiled Regex.
 */
package com.elmedor.casinog.models.r2d

import com.elmedor.FieldValidationConfig

data class MfPostcodeValidationConfig(
    override val min: Int,
    override val max: Int,
    override val prefix: String?,
    val whitespaceSeparatorAllowed: Boolean,
    val hyphenSeparatorAllowed: Boolean,
    val allowedCharacters: String,
    val trimWhitespace: Boolean,
    val finalFormatRegex: String? = null // format of allowed postcode
) : FieldValidationConfig
