/*
 * Emoji span that draws its glyph through the span's metadata. When EmojiCompat's indicator is on,
 * it first fills the span's box with the indicator colour.
 */
package com.elmedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.EmojiCompat;

public final class BackgroundSpanPainter extends EmojiSpan {
  private static Paint backgroundPaint;

  public BackgroundSpanPainter(TypefaceEmojiRasterizer watcher) {
    super(watcher);
  }

  /**
   * One paint is shared by all spans and created on first use, so the indicator colour is read
   * only at that moment.
   */
  private static Paint getBackgroundPaint() {
    if (backgroundPaint == null) {
      backgroundPaint = new TextPaint();
      backgroundPaint.setColor(EmojiCompat.get().getIndicatorColor());
      backgroundPaint.setStyle(Paint.Style.FILL);
    }
    return backgroundPaint;
  }

  @Override
  public void draw(
    Canvas canvas,
    CharSequence text, int startIndex,
    int endIndex,
    float x, int top,
    int y, int bottom,
    Paint paint) {

    if (EmojiCompat.get().isIndicatorEnabled()) {
      // Fills from top to bottom across the span's width before the glyph is drawn, so the glyph
      // stays on top of the fill.
      canvas.drawRect(x,
              (float)top, x + getWidth(),
              (float)bottom, getBackgroundPaint()
      );
    }
    getMetadata().draw(canvas, x, (float)y, paint);
  }
}
