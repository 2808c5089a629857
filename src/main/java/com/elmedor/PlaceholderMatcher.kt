package com.elmedor

/**
 * Evaluates the condition that follows a placeholder key, e.g. "loginCount>=3" or "pinStatus=Set":
 * "=" / "==" / "!=" compare text ignoring case, "<", "<=", ">", ">=" compare whole numbers. The
 * answer is "true" or "false"; with no condition after the key the value itself is returned.
 */
object PlaceholderMatcher {
    private val condition = Regex("^(<=|>=|!=|==|=|<|>)(.*)$")

    fun match(value: String, key: String, input: String): String {
        val (op, operand) = condition.find(input.removePrefix(key))?.destructured ?: return value
        val a = value.toLongOrNull()
        val b = operand.trim().toLongOrNull()
        return when (op) {
            "=", "==" -> value.equals(operand, ignoreCase = true)
            "!=" -> !value.equals(operand, ignoreCase = true)
            else -> a != null && b != null && when (op) {
                "<" -> a < b
                "<=" -> a <= b
                ">" -> a > b
                else -> a >= b
            }
        }.toString()
    }
}
