/*
 * Function value that records each throwable with the crash reporter.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.CrashReporter

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CrashReporter.recordException(error)
    }
}
