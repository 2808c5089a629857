package com.elmedor

import com.elmedor.appupdate.FeatureFlag

open class FieldValidator : ValidationResultFactory {

    companion object {
        /**
         * Translated once when the companion loads, not on each call.
         */
        private val minCharactersMessage = translateWithDefaults("TXTMOB_Min_characters")
        private val emptyMessage = translateWithDefaults("TXTMOB_Field_cannot_be_empty")
    }

    //TXTMOB_Please_enter_a_valid_address
    private fun invalidMessage(field: FormField) = if (FeatureFlag.CAON_APP_AVAILABLE.on()) {
        // The address message needs both the feature flag and UserFlags; otherwise it is "Invalid
        // " plus the label.
        when {
            UserFlags.isEnabled() -> {
                when (field.type) {
                    FieldType.ADDRESS1 -> translateWithDefaults("TXTMOB_Please_enter_a_valid_address")
                    else -> "Invalid " + field.label
                }
            }
            else -> "Invalid " + field.label
        }
    } else {
        "Invalid " + field.label
    }

    override fun create(field: FormField, status: ValidationStatus) = when (status) {
        ValidationStatus.Valid -> ValidationResult(true, field.label)
        // With min 3 this gives the translated text followed by ": 3".
        ValidationStatus.Min -> ValidationResult(false, minCharactersMessage + ": " + field.rules.config.min)
        ValidationStatus.Empty -> ValidationResult(false, emptyMessage)
        ValidationStatus.Invalid -> ValidationResult(false, invalidMessage(field))
        else -> ValidationResult(false, field.label)
    }
}
