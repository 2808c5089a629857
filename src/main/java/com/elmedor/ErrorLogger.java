/*
 * A singleton Function1 sends any Throwable it receives to CrashReporter.recordException.
 * LiveGamesSubscriber uses it as the error handler for live topic streams.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ErrorLogger extends Lambda implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      super(1);
   }

   public Object invoke(Object error) {
      // The generic entry point casts to Throwable, forwards it, and returns Unit as Kotlin
      // expects.
      this.invoke((Throwable)error);
      return Unit.INSTANCE;
   }

   public final void invoke(Throwable error) {
      CrashReporter.recordException(error);
   }
}
