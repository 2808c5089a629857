/*
 * Field validator that gives an Invalid result a translated invalid-date-format message and leaves
 * every other result to the base class.
 */
package com.elmedor;

public class DateFormatValidator extends FieldValidator {
   @Override
   public FieldValidationResult create(FormTextField field, ValidationResult result) {
      FieldValidationResult validation;
      if (result == ValidationResult.Invalid) {
         validation = new FieldValidationResult(false, LobbyTranslations.translate("TXTMOB_Invalid_date_format"));
      } else {
         validation = super.create(field, result);
      }

      return validation;
   }
}
