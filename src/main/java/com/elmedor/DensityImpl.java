/*
 * An immutable value holder for screen density and font scale. Equality and hashing compare both
 * floats through Float.compare and Float.hashCode, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package com.elmedor;

final class DensityImpl implements DensityScope {
   private final float density;
   private final float fontScale;

   public DensityImpl(float density, float fontScale) {
      this.density = density;
      this.fontScale = fontScale;
   }

   public float getFontScale() {
      return this.fontScale;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DensityImpl)) {
         return false;
      } else {
         DensityImpl that = (DensityImpl)other;
         if(Float.compare(this.density, that.density) != 0) {
            return false;
         } else {
            return Float.compare(this.fontScale, that.fontScale) == 0;
         }
      }
   }

   public float getDensity() {
      return this.density;
   }

   public int hashCode() {
      // Same field order and operations as equals, so equal instances hash alike. For example,
      // with density 2 and fontScale 1, the result is Float.hashCode(2f)*31 + Float.hashCode(1f).
      return Float.hashCode(this.density) * 31 + Float.hashCode(this.fontScale);
   }

   public String toString() {
      return "DensityImpl(density=" + this.density + ", fontScale=" + this.fontScale + ")";
   }
}
