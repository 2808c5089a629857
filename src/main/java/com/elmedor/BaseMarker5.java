/*
 * Empty abstract base with a no-argument constructor and no state.
 */
package com.elmedor;

public abstract class BaseMarker5 {
   public BaseMarker5() {
   }
}
