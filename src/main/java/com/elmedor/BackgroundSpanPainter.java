package com.elmedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Glyph span that can paint an indicator background behind the glyph.
 */
public final class BackgroundSpanPainter extends EmojiGlyphSpan {
  private static Paint backgroundPaint;

  public BackgroundSpanPainter(GlyphMetadata watcher) {
    super(watcher);
  }

  private static Paint getBackgroundPaint() {
    // Created once and shared. The indicator colour is read only on first use, so later colour
    // changes are not picked up.
    if (backgroundPaint == null) {
      backgroundPaint = new TextPaint();
      backgroundPaint.setColor(EmojiCompatInit.get().getIndicatorColor());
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

    if (EmojiCompatInit.get().isIndicatorEnabled()) {
      // The background is drawn first so the glyph is painted over it.
      canvas.drawRect(x,
              (float)top, x + getWidth(),
              (float)bottom, getBackgroundPaint()
      );
    }
    getMetadata().draw(canvas, x, (float)y, paint);
  }
}
