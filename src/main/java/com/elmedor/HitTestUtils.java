/*
 * Tests whether a point lies inside a Compose Outline. Plain rectangles use half-open bounds.
 * Rounded rectangles use per-corner ellipse math when their radii fit. Generic paths, and rounded
 * rectangles whose radii overflow, fall back to intersecting the path with a tiny square around
 * the point. pathContainsPoint resets both scratch paths before returning, so callers can pass the
 * same ones again.
 */
package com.elmedor;

import android.graphics.drawable.shapes.RoundRectShape;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Outline;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.ui.geometry.CornerRadius;
import androidx.compose.ui.graphics.AndroidPath_androidKt;

public abstract class HitTestUtils {
   /**
    * True when, on each side, the two corner radii along that side add up to no more than its
    * length, so the corner ellipses do not overlap. Example: width 100 with top radii 60 and 50
    * sums to 110, so the path fallback is used.
    */
   private static final boolean fitsInsideBounds(RoundRectShape roundRectShape) {
      return CornerRadius.getX(roundRectShape.getTopLeftRadius()) + CornerRadius.getX(roundRectShape.getTopRightRadius()) <= roundRectShape.getWidth()
         && CornerRadius.getX(roundRectShape.getBottomLeftRadius()) + CornerRadius.getX(roundRectShape.getBottomRightRadius()) <= roundRectShape.getWidth()
         && CornerRadius.getY(roundRectShape.getTopLeftRadius()) + CornerRadius.getY(roundRectShape.getBottomLeftRadius()) <= roundRectShape.getHeight()
         && CornerRadius.getY(roundRectShape.getTopRightRadius()) + CornerRadius.getY(roundRectShape.getBottomRightRadius()) <= roundRectShape.getHeight();
   }

   /**
    * Dispatches on the shape's kind. touchPath and opPath are scratch paths and may be null. Any
    * other Outline subtype throws NoWhenBranchMatchedException.
    */
   public static final boolean hitTest(Outline shape, float x, float y, ShapePath touchPath, ShapePath opPath) {
      boolean hit;
      if (shape instanceof Outline.Rectangle) {
         hit = rectContainsPoint(((Outline.Rectangle)shape).getRect(), x, y);
      } else if (shape instanceof Outline.Rounded) {
         hit = roundedRectContainsPoint((Outline.Rounded)shape, x, y, touchPath, opPath);
      } else {
         if (!(shape instanceof Outline.Generic)) {
            throw new NoWhenBranchMatchedException();
         }

         hit = pathContainsPoint(((Outline.Generic)shape).getPath(), x, y, touchPath, opPath);
      }

      return hit;
   }

   private static final boolean pathContainsPoint(ShapePath path, float x, float y, ShapePath touchPath, ShapePath opPath) {
      // a tiny square around the point is intersected with the path; a non-empty result is a hit
      Rect touchRect = new Rect(x - 0.005F, y - 0.005F, x + 0.005F, y + 0.005F);
      // A new path is created only when no scratch path is supplied.
      if (touchPath == null) {
         touchPath = AndroidPath_androidKt.Path();
      }

      touchPath.addRect(touchRect);
      if (opPath == null) {
         opPath = AndroidPath_androidKt.Path();
      }

      // After the intersect, opPath holds only the part of the path that falls inside the touch
      // square.
      opPath.combine(path, touchPath, androidx.compose.ui.graphics.PathOperation.Companion.getIntersect());
      // Emptiness is read before reset, because reset clears the result.
      boolean empty = opPath.isEmpty();
      opPath.reset();
      touchPath.reset();
      return !empty;
   }

   /**
    * Left and top edges count as inside, right and bottom edges as outside, so two rectangles
    * sharing an edge never both claim a point. Example: for a rect spanning 0 to 10, x = 10 is a
    * miss.
    */
   private static final boolean rectContainsPoint(Rect rect, float x, float y) {
      return rect.getLeft() <= x && x < rect.getRight() && rect.getTop() <= y && y < rect.getBottom();
   }

   private static final boolean roundedRectContainsPoint(Outline.Rounded shape, float x, float y, ShapePath touchPath, ShapePath opPath) {
      ShapePath roundPath = opPath;
      RoundRectShape roundRect = shape.getRoundRect();
      // Points outside the bounding rectangle are rejected at once, using the same half-open rule
      // as rectContainsPoint.
      if (!(x < roundRect.getLeft()) && !(x >= roundRect.getRight()) && !(y < roundRect.getTop()) && !(y >= roundRect.getBottom())) {
         if (!fitsInsideBounds(roundRect)) {
            if (opPath == null) {
               roundPath = AndroidPath_androidKt.Path();
            }

            roundPath.addRoundRect(roundRect);
            return pathContainsPoint(roundPath, x, y, touchPath, opPath);
         }

         // centers of the four corner ellipses
         float left = roundRect.getLeft();
         // Example: left 0, top 0 and a 10 by 10 top-left radius give a corner center of (10, 10).
         float topLeftX = CornerRadius.getX(roundRect.getTopLeftRadius()) + left;
         float top = roundRect.getTop();
         float topLeftY = CornerRadius.getY(roundRect.getTopLeftRadius()) + top;
         float topRightX = roundRect.getRight() - CornerRadius.getX(roundRect.getTopRightRadius());
         float topForRight = roundRect.getTop();
         float topRightY = CornerRadius.getY(roundRect.getTopRightRadius()) + topForRight;
         float bottomRightX = roundRect.getRight() - CornerRadius.getX(roundRect.getBottomRightRadius());
         float bottomRightY = roundRect.getBottom() - CornerRadius.getY(roundRect.getBottomRightRadius());
         float bottomLeftY = roundRect.getBottom() - CornerRadius.getY(roundRect.getBottomLeftRadius());
         float leftForBottom = roundRect.getLeft();
         float bottomLeftX = CornerRadius.getX(roundRect.getBottomLeftRadius()) + leftForBottom;
         // A point left of and above the top-left center is tested against that corner's ellipse,
         // and likewise for the other corners in the order top-left, bottom-left, top-right,
         // bottom-right. A point in no corner square is inside, since the bounds check already
         // passed.
         return x < topLeftX && y < topLeftY ? ellipseContainsPoint(x, y, roundRect.getTopLeftRadius(), topLeftX, topLeftY)
            : x < bottomLeftX && y > bottomLeftY ? ellipseContainsPoint(x, y, roundRect.getBottomLeftRadius(), bottomLeftX, bottomLeftY)
            : x > topRightX && y < topRightY ? ellipseContainsPoint(x, y, roundRect.getTopRightRadius(), topRightX, topRightY)
            : x > bottomRightX && y > bottomRightY ? ellipseContainsPoint(x, y, roundRect.getBottomRightRadius(), bottomRightX, bottomRightY) : true;
      }

      return false;
   }

   /**
    * Inside or on the edge when (dx/rx)² + (dy/ry)² ≤ 1. Example: center (10, 10), radii 10: point
    * (2, 2) gives 0.64 + 0.64 = 1.28, a miss; point (4, 4) gives 0.36 + 0.36 = 0.72, a hit. A zero
    * radius never reaches here, since no in-bounds point lies strictly beyond a corner center that
    * sits on the edge.
    */
   private static final boolean ellipseContainsPoint(float x, float y, long radius, float centerX, float centerY) {
      float dx = x - centerX;
      float dy = y - centerY;
      float radiusX = CornerRadius.getX(radius);
      float radiusY = CornerRadius.getY(radius);
      return dx * dx / (radiusX * radiusX) + dy * dy / (radiusY * radiusY) <= 1.0F;
   }
}
