/*
 * Paints a laid-out Compose text result onto a canvas. It first clips to the layout size when the
 * text overflows and overflow is not visible. It then takes decoration, shadow and draw style from
 * the text's span style, with fallbacks for missing values. Finally it paints the multi-paragraph
 * with a brush when one is set, or with a solid color otherwise.
 */
package com.elmedor;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.style.TextDecoration;

public final class ContentRenderer {
   /**
    * A single shared instance, created in the static initializer; the constructor is private.
    */
   public static final ContentRenderer INSTANCE;

   private ContentRenderer() {
   }

   public final void drawContent(Canvas drawContext, TextLayoutResult item) {
      // Clip to the layout bounds when the text overflows and overflow is not visible
      boolean needsClip = item.hasVisualOverflow() && !TextOverflow.areEqual(item.getLayoutInput().getOverflow(), TextOverflow.Companion.getVisible());
      if(needsClip) {
         float width = IntSizes.getWidth(item.getSize());
         float height = IntSizes.getHeight(item.getSize());
         // The clip rectangle runs from the origin to the layout's width and height.
         Rect rect = RectKt.fromOffsetAndSize(Offset.Companion.getZero(), SizeKt.create(width, height));
         // Saving before the clip lets the restore in the finally block remove exactly this clip.
         // The restore runs only when the save did, so saves and restores stay paired even if
         // painting throws.
         drawContext.save();
         Canvas.clipRectDefault(drawContext, rect, 0, 2, null);
      }

      SpanStyle style = item.getLayoutInput().getStyle().toSpanStyle();
      TextDecoration textDecoration = style.getTextDecoration();
      // Missing span attributes fall back to no decoration, no shadow and a filled draw style.
      if(textDecoration == null) {
         textDecoration = TextDecoration.Companion.getNone();
      }

      Shadow shadow = style.getShadow();
      if(shadow == null) {
         shadow = Shadow.Companion.getNone();
      }

      DrawStyle drawStyle = style.getDrawStyle();
      if(drawStyle == null) {
         drawStyle = Fill.INSTANCE;
      }

      try {
         Brush brush = style.getBrush();
         if(brush != null) {
            float alpha;
            // The brush alpha comes from the color source, or is 1.0 (fully opaque) when no color
            // source is specified.
            if(style.getColorSource() != ForegroundStyle.Unspecified.INSTANCE) {
               alpha = style.getColorSource().getAlpha();
            } else {
               alpha = 1.0F;
            }

            MultiParagraph.paintWithBrushDefault(item.getMultiParagraph(), drawContext, brush, alpha, shadow, textDecoration, drawStyle, 0, 64, null);
         } else {
            long colorVal;
            if(style.getColorSource() != ForegroundStyle.Unspecified.INSTANCE) {
               colorVal = style.getColorSource().getColor();
            } else {
               // With no color source, black is used.
               colorVal = Color.Companion.getBlack();
            }

            MultiParagraph.paintWithColorDefault(item.getMultiParagraph(), drawContext, colorVal, shadow, textDecoration, drawStyle, 0, 32, null);
         }
      } finally {
         if(needsClip) {
            drawContext.restore();
         }

      }

   }

   static {
      INSTANCE = new ContentRenderer();
   }
}
