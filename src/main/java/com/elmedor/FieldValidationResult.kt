/*
 * Pairs a validity flag with a label for one checked field.
 */
package com.elmedor

data class FieldValidationResult(val isValid:Boolean,val label:String);
