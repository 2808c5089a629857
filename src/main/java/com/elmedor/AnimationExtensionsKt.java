/*
 * Static getters read animation settings from a Parameters object by fixed string keys and cast
 * each value to the type callers expect, so a value of another type fails with ClassCastException.
 */
package com.elmedor;

import kotlin.jvm.functions.Function0;

public abstract class AnimationExtensionsKt {
   /**
    * The looked-up value is only passed to Preconditions.requireNull, and this getter always
    * returns null.
    */
   public static final CanvasRenderer getAnimatedTransformation(Parameters parameters) {
      Preconditions.requireNull(parameters.getValue2("coil#animated_transformation"));
      return null;
   }

   public static final Function0 getAnimationEndCallback(Parameters parameters) {
      return (Function0) parameters.getValue2("coil#animation_end_callback");
   }

   public static final Function0 getAnimationStartCallback(Parameters parameters) {
      return (Function0) parameters.getValue2("coil#animation_start_callback");
   }

   public static final Integer getRepeatCount(Parameters parameters) {
      return (Integer) parameters.getValue2("coil#repeat_count");
   }
}
