/*
 * Returns a fixed log line for the logout event when invoked.
 */
package com.elmedor

import kotlin.jvm.functions.Function0

internal object EventLogoutLogger : Function0<String> {
    override fun invoke() = "PKR - onEventLogout()"
}
