package com.elmedor;

/**
 * Outcome of checking one input value against its rules.
 */
public enum ValidationResult {
    Valid,
    Empty,
    Min,
    Max,
    Invalid
}
