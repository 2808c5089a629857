package com.elmedor

/**
 * Logs when the password field is empty.
 */
object EmptyPasswordLogger : () -> Unit {
    /**
     * Passed to trackEvent when validation finds the password empty.
     */
    override operator fun invoke() {
        AnalyticsTracker.trackEventDetails(
            "FIELD_CANNOT_BE_EMPTY",
            null,
            "signUp",
            "password"
        )
    }
}
