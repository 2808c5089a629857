/*
 * Integer constant node for a short value that prints as, e.g., 42.toShort(). Visiting it with a
 * scope returns the source of that scope's parent reference.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class ToShortExpression extends IntegerValueConstant {
   public ToShortExpression(short value) {
      super(value);
   }

   @Override
   public SimpleType accept(ScopeContract scope) {
      return scope.getParentRef().getSource();
   }

   @Override
   public String toString() {
      return ((Number)this.getValue()).intValue() + ".toShort()";
   }
}
