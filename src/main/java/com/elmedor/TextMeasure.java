/*
 * Fills the given Rect with the pixel bounds that the Paint would draw for the characters from
 * start up to, but not including, end. The singleton INSTANCE holds no state.
 */
package com.elmedor;

import android.graphics.Paint;
import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

final class TextMeasure {
   public static final TextMeasure INSTANCE = new TextMeasure();

   private TextMeasure() {
   }

   public static final void measureTextBounds(@NotNull Paint paint, @NotNull CharSequence text, int start, int end, @NotNull Rect bounds) {
      paint.getTextBounds(text, start, end, bounds);
   }
}
