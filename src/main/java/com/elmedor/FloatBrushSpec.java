package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class FloatBrushSpec extends ConstantValue {
   public FloatBrushSpec(float value) {
      super(value);
   }

   @Override
   @NotNull
   public SimpleType createBrush(@NotNull ScopeContract env) {
      return env.getParentRef().floatType();
   }

   @Override
   @NotNull
   public String toString() {
      // Renders as Kotlin-like source; for example, 1.5 gives "1.5.toFloat()".
      return ((Number)this.getValue()).floatValue() + ".toFloat()";
   }
}
