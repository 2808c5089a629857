/*
 * Returns display sizes in pixels and converts dp sizes to pixels for a context; each method falls
 * back to a zero result when the context or window manager is missing.
 */
package com.elmedor.mpbba.impl.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public class DisplayUtils {
  public static Point getRealScreenSize(Context context) {
    Point point = new Point();
    if (context != null) {
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (wm != null) {
        Display display = wm.getDefaultDisplay();
        // getRealSize reports the whole physical display, including the area used by system bars.
        display.getRealSize(point);
      }
    }
    return point;
  }

  public static Point getScreenSize(Context context) {
    Point point = new Point();
    if (context != null) {
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (wm != null) {
        Display display = wm.getDefaultDisplay();
        // getSize reports the area available to the app, which can be smaller than the real size
        // when system bars take space.
        display.getSize(point);
      }
    }
    return point;
  }

  public static float webPointsToDp(@Nullable Context context, float size) {
    // The pixel value is truncated to a whole number: 3 at density 1.5 gives 4.5, which returns
    // 4.0.
    return context != null ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics()) : 0f;
  }
}
