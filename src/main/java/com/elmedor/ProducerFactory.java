package com.elmedor;

public interface ProducerFactory {
    /**
     * Builds a result for one form field from an earlier validation result.
     */
    ValidationResult2 create(FormField field, ValidationResult result);
}
