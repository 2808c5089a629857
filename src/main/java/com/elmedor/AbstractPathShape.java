/*
 * Base for shapes that produce an Android Path from four float values; both constructors do
 * nothing.
 */
package com.elmedor;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public abstract class AbstractPathShape {
  public AbstractPathShape() {
  }

  public AbstractPathShape(Context context, AttributeSet attrs) {
  }

  public abstract Path getPath(float magnitude, float header, float trailer, float skipCount);
}
