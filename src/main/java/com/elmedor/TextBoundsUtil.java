/*
 * Measures the pixel bounds of a text range while accounting for spans that change text metrics.
 * getSpannedTextBounds walks the range run by run between MetricAffectingSpan transitions. For
 * each run it applies that run's spans to a paint copy, measures the run, and joins the run bounds
 * side by side. Text without such spans goes to getPlainTextBounds. measureTextBounds measures the
 * CharSequence directly on API 29 and later, and measures a String before that.
 */
package com.elmedor;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public abstract class TextBoundsUtil {
    /**
     * Appends a run on the right. Starting from an empty Rect, a run 20 wide from top -12 to
     * bottom 3 gives left 0, top -12, right 20, bottom 3, and the result always includes 0
     * vertically.
     */
    private static final void unionBounds(Rect rect, Rect rect2) {
        rect.right += rect2.width();
        rect.top = Math.min(rect.top, rect2.top);
        rect.bottom = Math.max(rect.bottom, rect2.bottom);
    }

    private static final void measureTextBounds(Paint paint, CharSequence charSequence, int i, int i2, Rect rect) {
        if (Build.VERSION.SDK_INT >= 29) {
            TextMeasure.measureTextBounds(paint, charSequence, i, i2, rect);
        } else {
            paint.getTextBounds(charSequence.toString(), i, i2, rect);
        }
    }

    public static final Rect getSpannedTextBounds(TextPaint textPaint, CharSequence charSequence, int i, int i2) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            if (SpanChecks.hasSpansOfType(spanned, MetricAffectingSpan.class, i, i2)) {
                Rect rect = new Rect();
                Rect rect2 = new Rect();
                TextPaint textPaint2 = new TextPaint();
                int i3 = i;
                while (i3 < i2) {
                    int nextSpanTransition = spanned.nextSpanTransition(i3, i2, MetricAffectingSpan.class);
                    MetricAffectingSpan[] metricAffectingSpanArr = spanned.getSpans(i3, nextSpanTransition, MetricAffectingSpan.class);
                    // The paint is reset from the base paint for each run, so one run's span
                    // changes don't carry into the next.
                    textPaint2.set(textPaint);
                    for (MetricAffectingSpan metricAffectingSpan : metricAffectingSpanArr) {
                        // Zero-length spans don't alter the paint.
                        if (spanned.getSpanStart(metricAffectingSpan) != spanned.getSpanEnd(metricAffectingSpan)) {
                            metricAffectingSpan.updateMeasureState(textPaint2);
                        }
                    }
                    measureTextBounds(textPaint2, charSequence, i3, nextSpanTransition, rect2);
                    unionBounds(rect, rect2);
                    i3 = nextSpanTransition;
                }
                return rect;
            }
        }
        return getPlainTextBounds(textPaint, charSequence, i, i2);
    }

    public static final Rect getPlainTextBounds(Paint paint, CharSequence charSequence, int i, int i2) {
        Rect rect = new Rect();
        measureTextBounds(paint, charSequence, i, i2, rect);
        return rect;
    }
}
