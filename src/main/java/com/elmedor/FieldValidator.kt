/*
 * Turns a form field's validation status into a FieldValidationResult holding a pass flag and a
 * message. create picks the message for each status. Invalid uses invalidMessage, which depends on
 * a feature flag, the Ontario selection and the field's owner. Any other status fails with the
 * field label.
 */
package com.elmedor

import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfRAMService

open class FieldValidator : ProducerFactory {

    companion object {
        /**
         * Translated once, when the companion object is initialised, and then reused for every
         * field.
         */
        private val minCharactersMessage = LobbyTranslations.translate("TXTMOB_Min_characters")
        private val emptyMessage = LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty")
    }

    //TXTMOB_Please_enter_a_valid_address
    private fun invalidMessage(field: FormTextField) = if (FeatureFlag.CAON_APP_AVAILABLE.on()) {
        // The address message needs both the feature flag and Ontario selected; otherwise it is "Invalid
        // " plus the label.
        when {
            MfRAMService.getInstance().isOntarioSelected() -> {
                when (field.owner) {
                    FieldType.ADDRESS1 -> LobbyTranslations.translate("TXTMOB_Please_enter_a_valid_address")
                    else -> "Invalid " + field.label
                }
            }
            else -> "Invalid " + field.label
        }
    } else {
        "Invalid " + field.label
    }

    override fun create(field: FormTextField, status: ValidationResult) = when (status) {
        // A valid result still carries the label as its message.
        ValidationResult.Valid -> FieldValidationResult(true, field.label)
        // Appends the rule's minimum, e.g. a minimum of 5 gives the translated text followed by ":
        // 5".
        ValidationResult.Min -> FieldValidationResult(false, minCharactersMessage + ": " + field.rules.config.min)
        ValidationResult.Empty -> FieldValidationResult(false, emptyMessage)
        ValidationResult.Invalid -> FieldValidationResult(false, invalidMessage(field))
        else -> FieldValidationResult(false, field.label)
    }
}
