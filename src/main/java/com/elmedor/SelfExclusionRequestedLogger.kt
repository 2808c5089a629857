package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Returns a fixed log line for the self-exclusion request when invoked.
 */
internal object SelfExclusionRequestedLogger : Function0<String> {
    override fun invoke() = "PKR - onSelfExclusionRequested()"
}
