package com.elmedor;

/**
 * Holds a single integer resource identifier, assigned in the static initializer.
 */
public abstract class ResourceIds3 {
   public static final int resourceId;

   static {
      resourceId = 2131034144;
   }
}
