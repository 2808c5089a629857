/*
 * Second content-free composable body, identical in shape to the first but with its own trace key
 * and source label; ComposableLambdas wraps its INSTANCE under that key.
 */
package com.elmedor;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableLambda2 extends Lambda implements Function2 {
   public static final ComposableLambda2 INSTANCE = new ComposableLambda2();

   ComposableLambda2() {
      super(2);
   }

   public final void renderContent(Composer $composer, int $changed) {
      // Runs unless the change bits masked with 11 equal 2 and the composer reports it can skip;
      // e.g. $changed 6 gives 6 & 11 = 2 and may skip.
      if (($changed & 11) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1918065384, $changed, -1, "androidx.compose.runtime.ComposableSingletons$CompositionKt.lambda-2.<anonymous> (Composition.kt:739)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Bridges the untyped Function2 call to renderContent and returns Unit.
      this.renderContent((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
