/*
 * Static method with an empty body; calling it has no effect.
 */
package com.elmedor;

public abstract class NoOpHelper {
   public static final void noOp() {
   }
}
