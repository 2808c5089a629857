/*
 * Singleton clock that returns the current time in milliseconds through a stored function, which
 * by default is System.currentTimeMillis.
 */
package com.elmedor;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class TimeSource2 {
   @NotNull
   public static final TimeSource2 instance = new TimeSource2();
   @NotNull
   private static Function0 clock = CurrentTimeMillisFunction.INSTANCE;

   private TimeSource2() {
   }

   public final long now() {
      // The function returns a boxed value, so it is read through Number and unboxed to a long.
      return ((Number)clock.invoke()).longValue();
   }
}
