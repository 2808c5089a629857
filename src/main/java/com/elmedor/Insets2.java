/*
 * Immutable four-sided inset value with factories from platform Insets and Rect and a conversion
 * back to platform Insets. The of factory returns the shared EMPTY instance when all sides are
 * zero, so zero insets are not allocated again, while equals still compares fields rather than
 * identity. union keeps the larger value per side, e.g. (1,5,0,2) and (3,2,0,0) give (3,5,0,2).
 */
package com.elmedor;

import android.graphics.Insets;
import android.graphics.Rect;

public final class Insets2 {
   public static final Insets2 EMPTY = new Insets2(0, 0, 0, 0);
   public final int bottom;
   public final int left;
   public final int right;
   public final int top;

   private Insets2(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public static Insets2 fromInsets(Insets insets) {
      return of(insets.left, insets.top, insets.right, insets.bottom);
   }

   public static Insets2 fromRect(Rect rect) {
      // Rect coordinates are copied as-is: its right and bottom become the right and bottom insets
      // directly, with nothing subtracted.
      return of(rect.left, rect.top, rect.right, rect.bottom);
   }

   public static Insets2 of(int left, int top, int right, int bottom) {
      Insets2 insets;
      if (left == 0 && top == 0 && right == 0 && bottom == 0) {
         insets = EMPTY;
      } else {
         insets = new Insets2(left, top, right, bottom);
      }

      return insets;
   }

   public static Insets2 union(Insets2 first, Insets2 second) {
      return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if (this == other) {
         same = true;
      } else if (other != null && Insets2.class == other.getClass()) {
         Insets2 insets = (Insets2)other;
         if (this.bottom != insets.bottom) {
            same = false;
         } else if (this.left != insets.left) {
            same = false;
         } else if (this.right != insets.right) {
            same = false;
         } else {
            same = this.top == insets.top;
         }
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      // Combines the sides in left, top, right, bottom order with multiplier 31; equal insets give
      // equal hashes because equals compares the same four fields.
      return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
   }

   public Insets toPlatformInsets() {
      // Insets.of exists only from API level 29, which the nested helper's name reflects.
      return InsetsApi29.createInsets(this.left, this.top, this.right, this.bottom);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Insets{left=");
      builder.append(this.left);
      builder.append(", top=");
      builder.append(this.top);
      builder.append(", right=");
      builder.append(this.right);
      builder.append(", bottom=");
      builder.append(this.bottom);
      builder.append('}');
      return builder.toString();
   }

   abstract static class InsetsApi29 {
      static Insets createInsets(int left, int top, int right, int bottom) {
         return Insets.of(left, top, right, bottom);
      }
   }
}
