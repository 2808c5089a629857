/*
 * A single composable lambda is built once at class load, wrapping ContentLambda.INSTANCE, and the
 * getter returns that shared static field.
 */
package com.elmedor;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function4;

public final class ComposeNavigatorSingletons {
   public static final ComposeNavigatorSingletons INSTANCE = new ComposeNavigatorSingletons();
   public static Function4 navigatorContent = ComposableLambdaKt.composableLambdaInstance(127448943, false, ContentLambda.INSTANCE);

   public final Function4 getNavigatorContent() {
      return navigatorContent;
   }
}
