package com.elmedor

/**
 * Pairs a validity flag with its label. Equality compares both fields.
 */
internal data class MfValidationResult(val isValid:Boolean,val label:String);
