package com.elmedor;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class TransformingFilter extends FilterBase {
   private final Function1 transform;

   public TransformingFilter(List kinds, Function1 transform) {
      super(kinds);
      this.transform = transform;
   }

   /**
    * A result that is neither accepted nor exempt is passed to reject. It is still returned either
    * way.
    */
   @Override
   public ItemResult applyFilter(ScopeContract scopeData) {
      ItemResult result = (ItemResult)this.transform.invoke(scopeData);
      if (!LifecycleAwareParent.isAccepted(result) && !LifecycleAwareParent.isExempt(result)) {
         LifecycleAwareParent.reject(result);
      }

      return result;
   }
}
