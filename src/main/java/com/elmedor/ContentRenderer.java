package com.elmedor;

import androidx.compose.ui.geometry.Offset;

/**
 * Stateless singleton, reached only through INSTANCE.
 */
public final class ContentRenderer {
   public static final ContentRenderer INSTANCE;

   private ContentRenderer() {
   }

   /**
    * Draws already laid-out text. Missing decoration, shadow or draw style fall back to none or
    * fill.
    */
   public final void drawContent(ChatCallbacks drawContext, LayoutResult item) {
      // Clip to the layout bounds when the text overflows and overflow is not visible
      boolean needsClip = item.hasVisualOverflow() && !TextOverflowMode.areEqual(item.getLayoutInput().getOverflow(), TextOverflowMode.Companion.getVisible());
      // Clipping applies only when the text overflows its layout and the overflow mode is not
      // visible.
      if(needsClip) {
         float width = IntSizes.getWidth(item.getSize());
         float height = IntSizes.getHeight(item.getSize());
         // The clip rectangle spans from the origin to the layout size.
         Rect rect = Rects.fromOffsetAndSize(Offset.Companion.getZero(), Sizes.create(width, height));
         // The save comes before the clip so the restore in finally undoes only this clip.
         drawContext.save();
         ChatCallbacks.clipRectDefault(drawContext, rect, 0, 2, null);
      }

      SpanStyle style = item.getLayoutInput().getStyle().toSpanStyle();
      TextDecoration textDecoration = style.getTextDecoration();
      if(textDecoration == null) {
         textDecoration = TextDecoration.Companion.getNone();
      }

      Shadow shadow = style.getShadow();
      if(shadow == null) {
         shadow = Shadow.Companion.getNone();
      }

      DrawStyle drawStyle = style.getDrawStyle();
      if(drawStyle == null) {
         drawStyle = FillStyle.INSTANCE;
      }

      try {
         Brush brush = style.getBrush();
         // A brush takes precedence over a plain color.
         if(brush != null) {
            float alpha;
            // With an unspecified color source the brush is drawn fully opaque (alpha 1.0).
            if(style.getColorSource() != ForegroundStyle.Unspecified.INSTANCE) {
               alpha = style.getColorSource().getAlpha();
            } else {
               alpha = 1.0F;
            }

            ParagraphLayout.paintWithBrushDefault(item.getMultiParagraph(), drawContext, brush, alpha, shadow, textDecoration, drawStyle, 0, 64, null);
         } else {
            long colorVal;
            if(style.getColorSource() != ForegroundStyle.Unspecified.INSTANCE) {
               colorVal = style.getColorSource().getColor();
            } else {
               // With no color source, the unspecified color is passed on unchanged.
               colorVal = ColorKt.Companion.getUnspecified();
            }

            ParagraphLayout.paintWithColorDefault(item.getMultiParagraph(), drawContext, colorVal, shadow, textDecoration, drawStyle, 0, 32, null);
         }
      } finally {
         // Restores only when a save was made, so save and restore stay balanced even if painting
         // throws.
         if(needsClip) {
            drawContext.restore();
         }

      }

   }

   static {
      INSTANCE = new ContentRenderer();
   }
}
