/*
 * One-argument Kotlin lambda that reads its argument as a Number and always returns null; IDENTITY
 * is the shared instance ItemsBinder uses as the targetIndex default.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class NullIndexFunction extends Lambda implements Function1 {
   public static final NullIndexFunction IDENTITY = new NullIndexFunction();

   NullIndexFunction() {
      super(1);
   }

   public final Void ignoreIndex(int it) {
      return null;
   }

   @Override
   public Object invoke(Object index) {
      return this.ignoreIndex(((Number)index).intValue());
   }
}
