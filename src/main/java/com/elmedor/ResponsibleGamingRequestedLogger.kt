package com.elmedor

import kotlin.jvm.functions.Function0

/**
 * Returns a fixed log line for the responsible-gaming request when invoked.
 */
internal object ResponsibleGamingRequestedLogger : Function0<String> {
    override fun invoke() = "PKR - onResponsibleGamingRequested()"
}
