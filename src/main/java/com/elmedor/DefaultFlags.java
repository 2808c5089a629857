/*
 * Holds one PlatformTextStyle with font padding turned off, created once and returned to every
 * caller.
 */
package com.elmedor;

import androidx.compose.ui.text.PlatformTextStyle;

public abstract class DefaultFlags {
   private static final PlatformTextStyle defaultFlags = new PlatformTextStyle(false);

   public static final PlatformTextStyle getDefaultFlags() {
      return defaultFlags;
   }
}
