/*
 * Singleton wrapper over Firebase Performance traces that writes a debug log entry before it
 * starts, stops or tags a trace. Each message is built by a small lambda object that captures the
 * trace and the call's arguments.
 */
package com.elmedor;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

public final class PerfTraceLogger {
  public static final PerfTraceLogger INSTANCE = new PerfTraceLogger();

  private PerfTraceLogger() {
  }

  public final Trace startTrace(TraceType request) {
    // FirebasePerformance.startTrace creates the trace and starts it at once, named after the
    // request's trace type name.
    Trace trace = FirebasePerformance.startTrace(request.getTraceTypeName());
    MfLogger.debugDefaults(MfLogger.INSTANCE, this, null, null, null, new StartTraceLogLambda(request, trace), 7, null);
    return trace;
  }

  public final void stopTrace(Trace trace) {
    MfLogger.debugDefaults(MfLogger.INSTANCE, this, null, null, null, new StopTraceLogLambda(trace),
        7, null);
    // The stop is logged first, so the log entry appears even if stopping fails.
    trace.stop();
  }

  public final void addAttribute(Trace trace, String name, String value) {
    MfLogger.debugDefaults(MfLogger.INSTANCE, this, null, null, null, new AttributeLogLambda(name, value, trace), 7, null);
    // The attribute is logged before it is put on the trace.
    trace.putAttribute(name, value);
  }
}
