/*
 * Offers static varargs helpers that fold Math.max or Math.min over a first value and any extra
 * values.
 */
package com.elmedor;

class MaxMinUtils extends BaseMathUtils {
  public MaxMinUtils(){
    super();
  }

  /**
   * With no extras the first value comes back unchanged. Math.max spreads NaN, so maxFloat(1f,
   * Float.NaN) is NaN.
   */
  public static float maxFloat(float f, float ...fArr){
    for(float max : fArr){
      f=Math.max(f, max);
    }

    return f;
  }

  public static int maxInt(int i, int ...iArr){
    for(int max : iArr){
      i=Math.max(i, max);
    }

    return i;
  }

  public static float minFloat(float f, float ...fArr){
    for(float min : fArr){
      f=Math.min(f, min);
    }

    return f;
  }
}
