/*
 * Returns a fixed log line for the login event when invoked.
 */
package com.elmedor

import kotlin.jvm.functions.Function0

internal object EventLoginLogger : Function0<String> {
    override fun invoke() = "PKR - onEventLogin()"
}
