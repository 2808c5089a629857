package com.elmedor

/**
 * Messages of the foreign resident's document (NIE) field: too short a number gets the NIE length
 * message, the rest FieldValidator's.
 */
class ForeignIdRuleValidator : FieldValidator() {

    override fun create(field: FormTextField, status: ValidationResult): FieldValidationResult =
        if (status == ValidationResult.Min) {
            FieldValidationResult(false, LobbyTranslations.translate("TXTMOB_The_NIE_number_must_be_9_chara_ELL"))
        } else {
            super.create(field, status)
        }
}
