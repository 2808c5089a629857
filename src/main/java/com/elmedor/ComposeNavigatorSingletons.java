package com.elmedor;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeNavigatorSingletons {
   public static final ComposeNavigatorSingletons INSTANCE = new ComposeNavigatorSingletons();
   /**
    * One shared content lambda, keyed 127448943, which is the same key ContentLambda traces with.
    */
   public static ItemsCallback navigatorContent = ComposableLambdaKt.composableLambdaInstance(127448943, false, ContentLambda.INSTANCE);

   public final ItemsCallback getNavigatorContent() {
      return navigatorContent;
   }
}
