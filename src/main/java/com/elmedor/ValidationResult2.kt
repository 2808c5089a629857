package com.elmedor

/**
 * Pairs a validity flag with its label. Equality compares both fields.
 */
data class ValidationResult2(val isValid:Boolean,val label:String);
