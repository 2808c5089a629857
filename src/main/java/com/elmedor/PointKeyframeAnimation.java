/*
 * Animates a point between the start and end values of Lottie keyframes. Each value comes from an
 * installed value callback when that callback returns non-null, and otherwise from per-axis linear
 * interpolation written into one reused PointF.
 */
package com.elmedor;

import android.graphics.PointF;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

public class PointKeyframeAnimation extends KeyframeAnimation {
   /**
    * This same object is returned from every interpolation, so a caller must copy the point before
    * the next call overwrites it.
    */
   private final PointF tempPoint = new PointF();

   public PointKeyframeAnimation(List keyframes) {
      super(keyframes);
   }

   @Override
   public PointF getValue(Keyframe keyframe, float keyframeProgress) {
      // Both axes receive the same progress on this path.
      return this.interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
   }

   @Override
   protected PointF interpolateValue(Keyframe keyframe, float keyframeProgress, float xKeyframePocess, float yKeyframePocess) {
      if (keyframe.startValue != null && keyframe.endValue != null) {
         PointF startPoint = (PointF) keyframe.startValue;
         PointF endPoint = (PointF) keyframe.endValue;
         LottieValueCallback valueCallback = this.valueCallback;
         if (valueCallback != null) {
            PointF valueCallbackValue = (PointF) valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.getProgress());
            if (valueCallbackValue != null) {
               return valueCallbackValue;
            }
         }

         // Example: start (0,0), end (10,20), x progress 0.5 and y progress 0.25 give (5,5).
         this.tempPoint.set(startPoint.x + xKeyframePocess * (endPoint.x - startPoint.x), startPoint.y + yKeyframePocess * (endPoint.y - startPoint.y));
         return this.tempPoint;
      } else {
         // A keyframe that lacks either end value cannot be animated, so this throws.
         throw new IllegalStateException("Missing values for keyframe.");
      }
   }
}
