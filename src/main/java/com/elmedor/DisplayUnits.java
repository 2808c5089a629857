/*
 * Converts pixels to dp or sp by dividing by the density or scaled density of the context's
 * display metrics; for example, 300 px at density 3.0 gives 100 dp.
 */
package com.elmedor;

import android.content.Context;

public final class DisplayUnits {
   public static final DisplayUnits INSTANCE = new DisplayUnits();

   private DisplayUnits() {
   }

   public static float pxToDp(float px, Context context) {
      return px / context.getResources().getDisplayMetrics().density;
   }

   public static float pxToSp(float px, Context context) {
      return px / context.getResources().getDisplayMetrics().scaledDensity;
   }
}
