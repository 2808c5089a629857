package com.elmedor

/**
 * Length bounds of a form field and the prefix its text may start with (not counted in the length).
 */
interface FieldValidationConfig {
    val min: Int
    val max: Int
    val prefix: String?
}
