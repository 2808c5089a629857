/*
 * Holds settings for validating a text field: length bounds, optional prefix, allowed charsets,
 * forbidden characters, substring replacements, and match and final-format regexes, with trimming
 * on by default.
 */
package com.elmedor.casinog.models.r2d

import com.elmedor.FieldValidationConfig

data class MfFieldValidationConfig(
    override val min: Int,
    override val max: Int,
    override val prefix: String? = null,
    val charsets: List<String>,
    val forbidden: String,
    // key-value pair of: replace -> replaceWith
    val replacementMap: Map<String, String>? = null,
    val regex: Regex?,
    val finalFormatRegex: Regex?,
    val trim: Boolean = true
) : FieldValidationConfig
