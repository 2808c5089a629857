/*
 * Sets the color on the Paint returned by a PaintHolder.
 */
package com.elmedor;

public abstract class PaintUtils {
   public static final void setPaintColor(PaintHolder holder, int color) {
      holder.getPaint().setColor(color);
   }
}
