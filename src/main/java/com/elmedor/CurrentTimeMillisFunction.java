/*
 * Function0 reference to System.currentTimeMillis, kept as one shared instance so a clock can be
 * passed around as a plain function value.
 */
package com.elmedor;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class CurrentTimeMillisFunction extends FunctionReferenceImpl implements Function0 {
   public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction();

   CurrentTimeMillisFunction() {
      // Arity 0, owner class, method name and JVM signature describe the referenced static method
      // for Kotlin reflection.
      super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
   }

   @Override
   @NotNull
   public final Long invoke() {
      return System.currentTimeMillis();
   }
}
