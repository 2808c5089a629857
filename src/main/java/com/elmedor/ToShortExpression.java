package com.elmedor;

public final class ToShortExpression extends ExpressionBase {
   public ToShortExpression(short value) {
      super(value);
   }

   @Override
   public ParentSource accept(ScopeContract scope) {
      return scope.getParentRef().getSource();
   }

   @Override
   public String toString() {
      // Prints the value through its int form, so a short 7 shows as "7.toShort()".
      return ((Number)this.getValue()).intValue() + ".toShort()";
   }
}
