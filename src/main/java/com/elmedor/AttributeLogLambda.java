/*
 * Zero-argument Kotlin lambda that builds the debug message for setting a trace attribute. The
 * message combines the captured name, the value and the trace's string form.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.google.firebase.perf.metrics.Trace;

import kotlin.jvm.functions.Function0;

final class AttributeLogLambda extends Lambda implements Function0 {
  final String name;
  final String value;
  final Trace trace;

  @Override
  public final String invoke() {
    return "setAttribute   ["+this.name+", "+this.value+"]  for trace="+this.trace;
  }

  AttributeLogLambda(String name, String value, Trace trace) {
    // Arity 0 matches Function0, since invoke takes no arguments.
    super(0);
    this.name=name; this.value=value; this.trace=trace;
  }
}
