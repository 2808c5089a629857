/*
 * Traces are identified by the UUID that startTrace returns, which setAttribute and stopTrace
 * take.
 */
package com.elmedor.library.delegate

import java.util.UUID

interface FirebasePerformanceDelegate {
    fun startTrace(traceName:String):UUID
    fun setAttribute(traceId:UUID, key: String, value: String)
    fun stopTrace(traceId:UUID)
}
