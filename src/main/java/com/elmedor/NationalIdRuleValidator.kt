/*
 * Replaces the Min rule's message with a national ID length message for Spanish and Romanian
 * partners. Every other rule and partner falls back to DateFormatValidator.
 */
package com.elmedor

class NationalIdRuleValidator : DateFormatValidator() {

    override fun create(
        field: FormTextField,
        rule: ValidationResult
    ): FieldValidationResult {
        return if (rule == ValidationResult.Min) {
            // Both matched partners yield an invalid result without reading the field's value.
            when (LicenseProfile.partner) {
                SpanishLocale -> FieldValidationResult(
                    isValid = false,
                    label = LobbyTranslations.translate("TXTMOB_The_DNI_number_must_be_9_chara_ELL")
                )

                RomanianLocale.INSTANCE -> FieldValidationResult(
                    isValid = false,
                    label = LobbyTranslations.translate("TXTWCL_Your_CNP_must_be_13_digitsX")
                )

                else -> super.create(field, rule)
            }
        } else {
            super.create(field, rule)
        }
    }
}
