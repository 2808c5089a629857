/*
 * Sends each throwable to the crash reporter for recording.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.CrashReporter

object ThrowableReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        CrashReporter.recordException(error)
    }
}
