/*
 * Bundles a message and positive and negative button texts, each nullable.
 */
package com.ixrevan.sns.internal.presentation.screen.verification

/**
 * As a data class, instances with equal texts compare equal.
 */
internal data class ConfirmExitDialog(
    val message: CharSequence?,
    val buttonPositive: CharSequence?,
    val buttonNegative: CharSequence?
)
