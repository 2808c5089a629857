package com.elmedor;

public final class ComposeNavigatorSingletons {
   public static final ComposeNavigatorSingletons INSTANCE = new ComposeNavigatorSingletons();
   /**
    * One shared content lambda, keyed 127448943, which is the same key ContentLambda traces with.
    */
   public static ItemsCallback navigatorContent = ComposableLambdas.lambdaInstance(127448943, false, ContentLambda.INSTANCE);

   public final ItemsCallback getNavigatorContent() {
      return navigatorContent;
   }
}
