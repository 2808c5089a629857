package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Captures a game id with a category, action, label and numeric value, and joins all five into one
 * log line when invoked.
 */
internal class UserActionReportedLogger(
        private val gameId: Long,
        private val category: String,
        private val action: String,
        private val label: String,
        private val value: Long
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onUserActionReported() gameId: $gameId, category: $category, action: $action, label: $label, value: $value"
    }
}
