/*
 * Applies an alpha through a graphics layer, returning the modifier unchanged when alpha is
 * exactly zero.
 */
package com.elmedor;

import androidx.compose.ui.Modifier;

public abstract class ModifierKt {
   public static final Modifier withAlpha(Modifier modifier, float alpha) {
      Modifier result;
      if (alpha == 0.0F) {
         result = modifier;
      } else {
         // Only the alpha argument varies; every other argument is a fixed value passed to the
         // layer function.
         result = androidx.compose.ui.graphics.GraphicsLayerModifierKt.c(modifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, alpha, 0.0F, 0L, null, false, null, 0L, 0L, 0, 130815, null);
      }

      return result;
   }
}
