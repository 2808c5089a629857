package com.elmedor

import android.text.InputFilter
import com.elmedor.casinog.models.r2d.MfFieldValidationConfig

/**
 * Rules of a text field of the given kind, read from R2dConfig's "fields-rules": the length bounds,
 * the characters the field takes while typing and the format its whole text must have.
 */
open class DocumentFieldFormatter(val kind: DocumentFieldKind) : PostcodeInput {
    override val config: MfFieldValidationConfig = R2dConfig.INSTANCE.getFieldValidationConfig(kind)

    /**
     * Told by the character filter what it kept of each typed or pasted text.
     */
    var listener: FilterCallback? = null

    override val inputFilters: Array<InputFilter>
        get() = arrayOf(InputFilter.LengthFilter(config.max), ForbiddenCharInputFilter(config, listener))

    override fun validate(text: String): ValidationResult {
        val value = if (config.trim) text.trim() else text
        val result = R2DFormUtils.validateLength(value, config)
        // The final format is checked only on a text of valid length.
        if (result == ValidationResult.Valid && config.finalFormatRegex?.matches(value) == false) {
            return ValidationResult.Invalid
        }
        return result
    }
}
