/*
 * Sends a securePassword analytics event, with the visibility flag as its string label.
 */
package com.elmedor

/**
 * Logs toggling password visibility
 * @see InputField
 */
class PasswordVisibilityLogger(private val passwordVisible: Boolean) : () -> Unit {
    override operator fun invoke() {
        AnalyticsTracker.trackEventWithLabel(
            "securePassword",
            InputField.InputType.kBEInputType_switch,
            passwordVisible.toString().trim()
        )
    }
}
