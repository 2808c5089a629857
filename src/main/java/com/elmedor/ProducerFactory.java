/*
 * Builds a field validation result from a text field and its validation result.
 */
package com.elmedor;

public interface ProducerFactory {
    FieldValidationResult create(FormTextField field, ValidationResult result);
}
