/*
 * requireNull returns for null and throws ClassCastException for any other value.
 */
package com.elmedor;

public abstract class NullCheckUtils {
  public static void requireNull(Object value) {
    if (value == null)
      return; 
    throw new ClassCastException();
  }
}
