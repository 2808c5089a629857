/*
 * Provides a static accessor whose default value is always null.
 */
package com.elmedor;

public abstract class Defaults {
   public static final DefaultValue none() {
      return null;
   }
}
