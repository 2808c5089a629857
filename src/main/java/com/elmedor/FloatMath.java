/*
 * Rounds a float up to a whole number and narrows it to int, e.g. 2.1f gives 3 and -2.1f gives -2.
 */
package com.elmedor;

public abstract class FloatMath {
   public static final int ceilToInt(float value) {
      return (int)(float)Math.ceil((double)value);
   }
}
