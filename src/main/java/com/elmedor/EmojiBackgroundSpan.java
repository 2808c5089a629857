/*
 * Draws an emoji2 glyph together with any background that other character styles give it. On each
 * draw, resolvePaint merges every CharacterStyle covering the span's range into a reusable
 * TextPaint. If that paint has a non-zero bgColor, a filled rectangle the width of the glyph is
 * drawn first. When EmojiCompat has its span indicator enabled, an indicator rectangle follows,
 * and the glyph is drawn last so nothing covers it.
 */
package com.elmedor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class EmojiBackgroundSpan extends androidx.emoji2.text.EmojiSpan {
    /**
     * Static and lazily built, so every instance shares one indicator paint; its color is read
     * from EmojiCompat only when it is first built.
     */
    private static Paint fallbackPaint;
    private TextPaint cachedTextPaint;

    public EmojiBackgroundSpan(androidx.emoji2.text.TypefaceEmojiRasterizer glyph) {
        super(glyph);
    }

    /**
     * Example: with only this span over the range, merging is skipped; with this span plus a
     * BackgroundColorSpan, the paint is copied and each style, this one included, updates it,
     * which sets bgColor.
     */
    private TextPaint resolvePaint(CharSequence text, int start, int end, Paint paint) {
        if (text instanceof Spanned) {
            CharacterStyle[] characterStyleArr = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // Merge only when some style other than this span itself covers the range, so a plain
            // emoji avoids the copy.
            if (characterStyleArr.length != 0 && (characterStyleArr.length != 1 || characterStyleArr[0] != this)) {
                TextPaint textPaint = this.cachedTextPaint;
                if (textPaint == null) {
                    textPaint = new TextPaint();
                    this.cachedTextPaint = textPaint;
                }
                // Starts from a full copy of the incoming paint, so the styles layer on the
                // current text settings rather than on a blank paint.
                textPaint.set(paint);
                for (CharacterStyle characterStyle : characterStyleArr) {
                    characterStyle.updateDrawState(textPaint);
                }
                return textPaint;
            }
            // Only a TextPaint carries bgColor, so any other paint type yields null.
            if (paint instanceof TextPaint) {
                return (TextPaint) paint;
            }
            return null;
        }
        if (paint instanceof TextPaint) {
            return (TextPaint) paint;
        }
        return null;
    }

    // Shared fill paint for the emoji span indicator
    private static Paint getBackgroundPaint() {
        if (fallbackPaint == null) {
            TextPaint textPaint = new TextPaint();
            fallbackPaint = textPaint;
            textPaint.setColor(androidx.emoji2.text.EmojiCompat.get().getEmojiSpanIndicatorColor());
            fallbackPaint.setStyle(Paint.Style.FILL);
        }
        return fallbackPaint;
    }

    /**
     * Color and style are restored because the same paint then draws the glyph; without that the
     * glyph would be filled in the background color.
     */
    void drawBackground(Canvas canvas, TextPaint paint, float left, float right, float top, float bottom) {
        int oldColor = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(paint.bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(oldStyle);
        paint.setColor(oldColor);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = resolvePaint(text, start, end, paint);
        // A bgColor of 0 is fully transparent, so the background rectangle is skipped.
        if (textPaint != null && textPaint.bgColor != 0) {
            drawBackground(canvas, textPaint, x, getWidth() + x, top, bottom);
        }
        if (androidx.emoji2.text.EmojiCompat.get().isEmojiSpanIndicatorEnabled()) {
            canvas.drawRect(x, top, x + getWidth(), bottom, getBackgroundPaint());
        }
        // When no TextPaint was resolved, the glyph uses the original paint and no merged styles
        // apply.
        getTypefaceRasterizer().draw(canvas, x, y, textPaint == null ? paint : textPaint);
    }
}
