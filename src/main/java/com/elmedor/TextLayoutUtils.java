/*
 * Measures extra vertical padding and empty-line font metrics for a laid-out text block described
 * by TextLayoutInfo, and maps integer codes to text-direction heuristics. Paddings come back as
 * one long, with top in the high 32 bits and bottom in the low 32 bits via PackedPadding, and a
 * shared zero value when both are zero. The public getters delegate to private compute methods,
 * and a shared LayoutCache is exposed for callers.
 */
package com.elmedor;

import kotlin.collections.ArraysKt;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

public abstract class TextLayoutUtils {
    private static final LayoutCache cache = new LayoutCache();
    /**
     * Computed once, so the no-padding result is returned without packing again.
     */
    private static final long zeroPadding = pack(0, 0);

    // top goes into the high 32 bits, bottom into the low 32 bits
    public static final long pack(int top, int bottom) {
        // Masking the bottom to 32 bits stops a negative value from sign-extending into the top
        // half. For example, top 3 and bottom 5 pack to (3 << 32) | 5.
        return PackedPadding.of(bottom & 0xffffffffL | (long) top << 32);
    }

    public static final Paint.FontMetricsInt getEmptyLineMetrics(TextLayoutInfo layoutInfo, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, LineSpacingSpan[] spans) {
        return computeEmptyLineMetrics(layoutInfo, textPaint, textDirectionHeuristic, spans);
    }

    public static final long getSpanPadding(TextLayoutInfo layoutInfo, LineSpacingSpan[] spans) {
        return computeSpanPadding(layoutInfo, spans);
    }

    public static final LineSpacingSpan[] getSpans(TextLayoutInfo layoutInfo) {
        return collectSpans(layoutInfo);
    }

    public static final LayoutCache getCache() {
        return cache;
    }

    public static final long getTextPadding(TextLayoutInfo layoutInfo) {
        return computeTextPadding(layoutInfo);
    }

    private static final Paint.FontMetricsInt computeEmptyLineMetrics(TextLayoutInfo layoutInfo, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, LineSpacingSpan[] spans) {
        int lastIndex = layoutInfo.getLineCount() - 1;
        boolean trimTop = true;
        // Returns null when the last line holds any characters or when there are no spans. Only an
        // empty trailing line with at least one span gets measured.
        if (layoutInfo.getLayout().getLineStart(lastIndex) != layoutInfo.getLayout().getLineEnd(lastIndex) || (!(!(spans.length == 0)))) {
            return null;
        }
        // A lone zero-width space gives the throwaway layout one line that carries the span's
        // metrics without visible width.
        SpannableString spannableString = new SpannableString("\u200b");
        LineSpacingSpan span = (LineSpacingSpan) ArraysKt.first(spans);
        // The copy trims its top only when the empty line is also the first line and the original
        // span trims its top. Only the first span is used.
        if (lastIndex != 0 || !span.isTrimTop()) {
            trimTop = false;
        }
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, covering the whole one-character string.
        spannableString.setSpan(span.copy(0, spannableString.length(), trimTop), 0, spannableString.length(), 33);
        // The width is Integer.MAX_VALUE so the character never wraps. The include-padding and
        // fallback-spacing flags are taken from the real layout.
        StaticLayout layout = LayoutFactory.createDefault(LayoutFactory.INSTANCE, spannableString, textPaint, Integer.MAX_VALUE, 0, spannableString.length(), textDirectionHeuristic, null, 0, null, 0, 0.0f, 0.0f, 0, layoutInfo.getIncludePadding(), layoutInfo.getFallbackLineSpacing(), 0, 0, 0, 0, null, null, 2072512, null);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        fontMetricsInt.ascent = layout.getLineAscent(0);
        fontMetricsInt.descent = layout.getLineDescent(0);
        fontMetricsInt.top = layout.getLineTop(0);
        fontMetricsInt.bottom = layout.getLineBottom(0);
        return fontMetricsInt;
    }

    private static final long computeSpanPadding(TextLayoutInfo layoutInfo, LineSpacingSpan[] spans) {
        int bottomPadding = 0;
        int topPadding = 0;
        // Only negative offsets add padding, and the largest magnitude wins for top and bottom
        // separately. For example, top offsets -4 and -7 with bottom offset 2 give top 7 and
        // bottom 0.
        for (LineSpacingSpan span : spans) {
            if (span.getTopOffset() < 0) {
                topPadding = Math.max(topPadding, Math.abs(span.getTopOffset()));
            }
            if (span.getBottomOffset() < 0) {
                bottomPadding = Math.max(bottomPadding, Math.abs(span.getBottomOffset()));
            }
        }
        return (topPadding == 0 && bottomPadding == 0) ? zeroPadding : pack(topPadding, bottomPadding);
    }

    private static final long computeTextPadding(TextLayoutInfo layoutInfo) {
        // No extra padding is computed when the layout already includes font padding or the info
        // reports boring text.
        if (layoutInfo.getIncludePadding() || layoutInfo.isBoring()) {
            return zeroPadding;
        }
        TextPaint paint = layoutInfo.getLayout().getPaint();
        CharSequence text = layoutInfo.getLayout().getText();
        Rect spannedTextBounds = TextBoundsUtil.getSpannedTextBounds(paint, text, layoutInfo.getLayout().getLineStart(0), layoutInfo.getLayout().getLineEnd(0));
        int lineAscent = layoutInfo.getLayout().getLineAscent(0);
        int top = spannedTextBounds.top;
        int topPadding;
        // Top padding is how far the first line's glyph bounds rise above its ascent, or the
        // layout's own top padding otherwise. For example, ascent -20 and bounds top -23 give 3.
        if (top < lineAscent) {
            topPadding = lineAscent - top;
        } else {
            topPadding = layoutInfo.getLayout().getTopPadding();
        }
        int lastLine = layoutInfo.getLineCount() - 1;
        // Single-line text reuses the first line's bounds instead of measuring again.
        Rect spannedTextBounds2 = layoutInfo.getLineCount() != 1 ? TextBoundsUtil.getSpannedTextBounds(paint, text, layoutInfo.getLayout().getLineStart(lastLine), layoutInfo.getLayout().getLineEnd(lastLine)) : spannedTextBounds;
        int lineDescent = layoutInfo.getLayout().getLineDescent(layoutInfo.getLineCount() - 1);
        int bottom = spannedTextBounds2.bottom;
        int bottomPadding;
        // Mirrors the top case: glyph bottom 8 below a descent of 5 gives 3, otherwise the
        // layout's bottom padding is used.
        if (bottom > lineDescent) {
            bottomPadding = bottom - lineDescent;
        } else {
            bottomPadding = layoutInfo.getLayout().getBottomPadding();
        }
        if (topPadding == 0 && bottomPadding == 0) {
            return zeroPadding;
        }
        return pack(topPadding, bottomPadding);
    }

    private static final LineSpacingSpan[] collectSpans(TextLayoutInfo layoutInfo) {
        // Unspanned text cannot hold LineSpacingSpans, so an empty array is returned.
        if (!(layoutInfo.getText() instanceof Spanned)) {
            return new LineSpacingSpan[0];
        }
        LineSpacingSpan[] spans = ((Spanned) layoutInfo.getText()).getSpans(0, layoutInfo.getText().length(), LineSpacingSpan.class);
        return spans.length == 0 ? new LineSpacingSpan[0] : spans;
    }

    public static final TextDirectionHeuristic toTextDirectionHeuristic(int i) {
        // Codes 0 to 5 map to LTR, RTL, FIRSTSTRONG_LTR, FIRSTSTRONG_RTL, ANYRTL_LTR and LOCALE.
        // Any other code falls back to FIRSTSTRONG_LTR, the same as 2.
        if (i == 0) {
            return TextDirectionHeuristics.LTR;
        }
        if (i == 1) {
            return TextDirectionHeuristics.RTL;
        }
        if (i == 2) {
            return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        }
        if (i != 3) {
            return i != 4 ? i != 5 ? TextDirectionHeuristics.FIRSTSTRONG_LTR : TextDirectionHeuristics.LOCALE : TextDirectionHeuristics.ANYRTL_LTR;
        }
        return TextDirectionHeuristics.FIRSTSTRONG_RTL;
    }

    public static final boolean hasEllipsis(Layout layout, int i) {
        // True when line i has at least one ellipsized character.
        return layout.getEllipsisCount(i) > 0;
    }
}
