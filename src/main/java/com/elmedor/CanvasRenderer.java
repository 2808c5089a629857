/*
 * Single-method contract that draws onto an Android Canvas and returns a DrawResult.
 */
package com.elmedor;

import android.graphics.Canvas;

public interface CanvasRenderer {
   DrawResult render(Canvas canvas);
}
