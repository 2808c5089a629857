/*
 * Returns a fixed log line for the gambling-test request when invoked.
 */
package com.elmedor

import kotlin.jvm.functions.Function0

internal object GamblingTestRequestedLogger : Function0<String> {
    override fun invoke() = "PKR - onGamblingTestRequested()"
}
