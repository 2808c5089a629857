package com.elmedor;

import org.jetbrains.annotations.NotNull;

public final class FloatBrushSpec extends FilterBase {
   public FloatBrushSpec(float value) {
      super(value);
   }

   @Override
   @NotNull
   public ParentSource createBrush(@NotNull ScopeContract env) {
      return env.getParentRef().floatType();
   }

   @Override
   @NotNull
   public String toString() {
      // Renders as Kotlin-like source; for example, 1.5 gives "1.5.toFloat()".
      return ((Number)this.getValue()).floatValue() + ".toFloat()";
   }
}
