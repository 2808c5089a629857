/*
 * A converter that ignores its TwoWayConverter argument and builds a HoldInterpolator from one
 * stored int. Equality and hashCode use only that int, so factories holding the same value are
 * interchangeable as keys.
 */
package com.elmedor;

import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public final class IntConstantFactory implements ResultConverter2 {
   private final int value;

   @Override
   public VectorizedDurationBasedAnimationSpec convert(TwoWayConverter firControlFlowGraphReferenceImpl) {
      return new HoldInterpolator(this.value);
   }

   public IntConstantFactory(int value) {
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      return !(other instanceof IntConstantFactory) ? false : ((IntConstantFactory)other).value == this.value;
   }

   @Override
   public int hashCode() {
      return this.value;
   }
}
