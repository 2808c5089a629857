/*
 * Reports whether the scope's value is null; a null scope itself throws NullPointerException.
 */
package com.elmedor;

public abstract class NullChecks {
   public static final boolean isValueNull(Scope2 scope) {
      boolean result;
      if (scope.getValue() == null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
