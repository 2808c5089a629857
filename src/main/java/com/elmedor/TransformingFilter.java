/*
 * ConstantValue holding a transform: applyFilter runs the transform on the scope data and returns
 * its result as a KotlinType, first calling KotlinBuiltIns.reject on it when it is neither
 * accepted nor exempt.
 */
package com.elmedor;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public class TransformingFilter extends ConstantValue {
   private final Function1 transform;

   public TransformingFilter(List kinds, Function1 transform) {
      super(kinds);
      this.transform = transform;
   }

   @Override
   public KotlinType applyFilter(ScopeContract scopeData) {
      KotlinType result = (KotlinType)this.transform.invoke(scopeData);
      if (!KotlinBuiltIns.isAccepted(result) && !KotlinBuiltIns.isExempt(result)) {
         KotlinBuiltIns.reject(result);
      }

      return result;
   }
}
