/*
 * Unit conversion mixin: an implementer supplies a display density and inherits conversions
 * between pixels, dp and sp built on it. Pixels to dp divides by the density and dp to pixels
 * multiplies, so with density 2.0, toPx(10f) gives 20 and toDp(20f) gives 10 dp. Size and DpSize
 * values are packed into longs, and their unspecified sentinels are passed through as the other
 * type's unspecified value instead of being converted.
 */
package com.elmedor;

import kotlin.math.MathKt;
import androidx.compose.ui.unit.FontScaling;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.TextUnitType;

public interface DensityScope extends FontScaling {
   float getDensity();

   default float toDp(float value) {
      return Dp.fromFloat(value / this.getDensity());
   }

   default float toDpFromIntPx(int value) {
      return Dp.fromFloat((float)value / this.getDensity());
   }

   default long toDpSize(long size) {
      long dpSize;
      if (size != Size.Companion.getUnspecified()) {
         dpSize = DpKt.of(this.toDp(Size.widthOf(size)), this.toDp(Size.heightOf(size)));
      } else {
         dpSize = DpSize.Companion.getUnspecified();
      }

      return dpSize;
   }

   default long toSize(long dpSize) {
      long size;
      if (dpSize != DpSize.Companion.getUnspecified()) {
         size = SizeKt.of(this.toPx(DpSize.widthOf(dpSize)), this.toPx(DpSize.heightOf(dpSize)));
      } else {
         size = Size.Companion.getUnspecified();
      }

      return size;
   }

   default float toPx(float value) {
      return this.getDensity() * value;
   }

   default long toSp(float value) {
      return this.dpToSp(this.toDp(value));
   }

   default float toPxFromSp(long value) {
      // Only sp-typed TextUnits are accepted; any other unit type throws IllegalStateException.
      if (!TextUnitType.isSameType(TextUnit.getUnitType(value), TextUnitType.Companion.getSp())) {
         throw new IllegalStateException("Only Sp can convert to Px".toString());
      } else {
         return this.toPx(this.getSpValue(value));
      }
   }

   default int roundToPx(float value) {
      float px = this.toPx(value);
      int rounded;
      // An infinite pixel value is clamped to Integer.MAX_VALUE instead of going through rounding.
      if (Float.isInfinite(px)) {
         rounded = Integer.MAX_VALUE;
      } else {
         rounded = MathKt.roundToInt(px);
      }

      return rounded;
   }
}
