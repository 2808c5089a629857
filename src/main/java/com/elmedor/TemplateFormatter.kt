package com.elmedor

/**
 * Evaluates the condition that follows a template prefix against a device value: an optional
 * comparison (">=", "<=", ">", "<", "!=", "==" or "=") and a number; a bare number tests
 * equality. For example ">=26" with 29 gives true. A condition without a number gives false.
 */
object TemplateFormatter {
    @JvmStatic
    fun format(condition: String, value: Number): Boolean {
        val op = listOf(">=", "<=", "!=", "==", ">", "<", "=").firstOrNull { condition.startsWith(it) } ?: ""
        val limit = condition.substring(op.length).trim().toDoubleOrNull() ?: return false
        val v = value.toDouble()
        return when (op) {
            ">=" -> v >= limit
            "<=" -> v <= limit
            ">" -> v > limit
            "<" -> v < limit
            "!=" -> v != limit
            else -> v == limit
        }
    }
}
