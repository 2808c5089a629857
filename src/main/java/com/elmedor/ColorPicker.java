/*
 * Picks a color resource for a list position from a three-entry palette and tests whether a packed
 * color is light by weighted brightness.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.graphics.Color;

import java.util.ArrayList;

public final class ColorPicker {
   public static final ColorPicker INSTANCE = new ColorPicker();

   private ColorPicker() {
   }

   /**
    * Weights the channels, scales the sum to 0..1 and treats anything above 0.6 as light; white
    * gives 1.0, while pure red 255,0,0 gives about 0.30 and counts as dark.
    */
   public final boolean isLightRgb(int red, int green, int blue) {
      return (red * 0.299 + green * 0.587 + blue * 0.114) / 255 > 0.6;
   }

   /**
    * Bit 2 of mask discards the given list so the default palette is used; unused is ignored.
    */
   public static int pickColorDefault(ColorPicker picker, int position, ArrayList categoryIds, int mask, Object unused) {
      if ((mask & 2) != 0) {
         categoryIds = null;
      }

      return picker.pickColor(position, categoryIds);
   }

   /**
    * Examples: position 0 or below gives index 0, 3 gives 2, 4 gives 1, 12 gives 2, 13 gives 1, 20
    * gives 1; a supplied list therefore needs at least three entries.
    */
   public final int pickColor(int position, ArrayList categoryIds) {
      // Positions below 1 take the first color; the others alternate between the second and third by parity,
      // with the parity flipped outside the ranges below 11 and 19..28.
      return ((Number) (categoryIds == null
            ? CollectionsKt.listOf(new Integer[]{R.color.neutralColor, R.color.primaryColor, R.color.secondaryColor}) : categoryIds)
            .get(position >= 1 ? position < 11 || position >= 19 && position < 29 ? (position & 1) + 1 : 2 - (position & 1) : 0)).intValue();
   }

   public final boolean isLightColor(int color) {
      int red = Color.red(color);
      int green = Color.green(color);
      int blue = Color.blue(color);
      return this.isLightRgb(red, green, blue);
   }
}
