package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Formats the given user name into a log line on each invoke.
 */
internal class UserNameLogger(
        private val userName: String
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - userName: $userName"
    }
}
