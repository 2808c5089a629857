package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.google.firebase.perf.metrics.Trace;

import kotlin.jvm.functions.Function0;

/**
 * Builds the debug text for stopping the given trace.
 */
final class StopTraceLogLambda extends Lambda implements Function0 {
  final Trace trace;

  @Override
  public final String invoke() { return "stopTrace  trace="+this.trace; }

  StopTraceLogLambda(Trace trace) { super(0); this.trace=trace; }
}
