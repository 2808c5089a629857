/*
 * Holds two process-wide composable lambda instances, each wrapping a content-free lambda
 * singleton under the same key its trace call uses, created with false as the second argument.
 */
package com.elmedor;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdas {
   public static final ComposableLambdas INSTANCE = new ComposableLambdas();
   public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(954879418, false, ComposableLambda1.INSTANCE);
   public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1918065384, false, ComposableLambda2.INSTANCE);

   public final Function2 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }
}
