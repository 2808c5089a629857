package com.elmedor

import android.text.InputFilter

/**
 * Rule of the address form's region field, whose text is picked from the province list: with the
 * province setting on a region must be picked; with it off the field is hidden and passes.
 */
class RegionRule(required: Boolean) : PostcodeInput {
    override val config: FieldValidationConfig = object : FieldValidationConfig {
        override val min: Int = if (required) 1 else 0
        override val max: Int = Int.MAX_VALUE
        override val prefix: String? = null
    }

    override val inputFilters: Array<InputFilter> = emptyArray()

    override fun validate(text: String): ValidationResult = R2DFormUtils.validateLength(text.trim(), config)
}
