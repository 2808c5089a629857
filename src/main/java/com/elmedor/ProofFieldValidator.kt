package com.elmedor

import android.text.InputFilter

/**
 * Rules of a document field filled from a choice (document type, issuing authority): it only has
 * to hold a choice.
 */
class ProofFieldValidator : PostcodeInput {
    override val config: FieldValidationConfig = object : FieldValidationConfig {
        override val min: Int = 1
        override val max: Int = Int.MAX_VALUE
        override val prefix: String? = null
    }

    override val inputFilters: Array<InputFilter>
        get() = emptyArray()

    override fun validate(text: String): ValidationResult =
        if (text.isBlank()) ValidationResult.Empty else ValidationResult.Valid
}
