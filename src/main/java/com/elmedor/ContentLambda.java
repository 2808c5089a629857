/*
 * A Function4 singleton unpacks the animated-content scope, back-stack entry, composer and change
 * flags, then calls renderContent. renderContent only emits Compose trace start and end markers
 * when tracing is active and draws nothing itself.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import androidx.compose.animation.AnimatedContentScope;

final class ContentLambda extends Lambda implements Function4 {
   public static final ContentLambda INSTANCE = new ContentLambda();

   ContentLambda() {
      super(4);
   }

   public final void renderContent(AnimatedContentScope scope, androidx.navigation.NavBackStackEntry entry, Composer composer, int changed) {
      // The key passed here matches the one used when ComposeNavigatorSingletons wraps this
      // lambda.
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(127448943, changed, -1, "androidx.navigation.compose.ComposableSingletons$ComposeNavigatorKt.lambda-1.<anonymous> (ComposeNavigator.kt:62)");
      }

      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   public Object invoke(Object scope, Object entry, Object composer, Object changed) {
      // The boxed change flags arrive as a Number and are unboxed to int. Unit is returned to
      // satisfy the Kotlin function contract.
      this.renderContent((AnimatedContentScope)scope, (androidx.navigation.NavBackStackEntry)entry, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}
