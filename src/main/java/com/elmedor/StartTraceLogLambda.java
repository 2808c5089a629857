package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.google.firebase.perf.metrics.Trace;

import kotlin.jvm.functions.Function0;

/**
 * Builds the debug text for a trace start, using the request's type name and the trace.
 */
final class StartTraceLogLambda extends Lambda implements Function0 {
  final TraceType request;
  final Trace trace;

  @Override
  public final String invoke() {
    return "startTrace for "+this.request.getTraceTypeName()+"  trace="+this.trace;
  }

  StartTraceLogLambda(TraceType request, Trace trace) { super(0); this.request=request; this.trace=trace; }
}
