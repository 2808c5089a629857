/*
 * Loads an Interpolator from an animation resource id through the platform AnimationUtils.
 */
package com.elmedor;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public abstract class InterpolatorUtils {
   public static Interpolator loadInterpolator(Context context, int id) {
      return AnimationUtils.loadInterpolator(context, id);
   }
}
