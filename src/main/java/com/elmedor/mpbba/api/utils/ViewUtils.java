package com.elmedor.mpbba.api.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.R;

public class ViewUtils {

    /**
     * Measures the provided view with the given MeasureSpecs.
     *
     * @return A pair of integers. Where {@link android.util.Pair#first} represents the measured width, while {@link android.util.Pair#second} represents the measure height.
     */
    public static Pair<Integer, Integer> getMeasurements(View view, int widthMeasureSpecMode, int heightMeasureSpecMode) {
        // The two ints are used as full MeasureSpecs despite their names; 0 means UNSPECIFIED with
        // size 0.
        view.measure(widthMeasureSpecMode, heightMeasureSpecMode);
        return new Pair<>(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Nullable
    public static Bitmap getViewBitmap(View view) {
        if (view != null) {
            int width;
            int height;

            // If the view is already "alive", we'll get the bitmap directly for it.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                width = view.getWidth();
                height = view.getHeight();
            } else {
                // This view does not appear to be on screen, which means it does not have a computed width and height.
                // We need to measure the view so we can be sure the view's width and height will not be 0.
                Pair<Integer, Integer> measurements = getMeasurements(view, 0, 0);
                final int measuredWidth = measurements.first;
                final int measuredHeight = measurements.second;
                // Measures again with EXACTLY to fix that size before layout; a zero result skips
                // this step.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
                }
                // Layout positions the children, which must happen before draw or they render at
                // wrong places.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                width = view.getMeasuredWidth();
                height = view.getMeasuredHeight();
            }
            // ARGB_8888 takes 4 bytes per pixel, e.g. 100x50 gives 20,000 bytes. A width or height
            // of 0 would make createBitmap throw, so it gives null.
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap bitMap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitMap);
            view.draw(canvas);
            return bitMap;
        }
        return null;
    }

    public static void applyCustomUnderline(TextView textView, float thickness) {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }

        // The tag holds the hash of the text last underlined; a matching hash on text that still
        // carries the span skips all work. Only hashes are compared.
        int hashCode = text.toString().hashCode();
        Object tag = textView.getTag(R.id.tag_underline_span);
        if (tag instanceof Integer && (Integer) tag == hashCode && text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), CustomThicknessUnderlineSpan.class).length != 0) {
            return;
        }

        // Text that is not Spannable is copied into a SpannableString so a span can be attached,
        // then set back on the view.
        Spannable ssb = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        CustomThicknessUnderlineSpan[] spans = ssb.getSpans(0, ssb.length(), CustomThicknessUnderlineSpan.class);
        // An existing underline span means the text is already underlined.
        if (spans.length != 0) {
            return;
        }

        textView.setTag(R.id.tag_underline_span, hashCode);

        int start = 0;
        int end = ssb.length();
        // One span covers the whole text. INCLUSIVE_INCLUSIVE stretches it over text inserted at
        // either end.
        ssb.setSpan(new CustomThicknessUnderlineSpan(thickness), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    /**
     * Draws the text itself, then a line of the chosen thickness under it, instead of the platform
     * underline.
     */
    private static class CustomThicknessUnderlineSpan extends ReplacementSpan {


        private final float underlineThickness;
        private int mWidth;

        public CustomThicknessUnderlineSpan(float underlineThickness) {
            this.underlineThickness = underlineThickness;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            canvas.drawText(text, start, end, x, y, paint);

            // The line sits at baseline plus descent, below the lowest glyph.
            final float underlineYStart = y + paint.descent();
            final float underlineYEnd = underlineYStart;
            final float underlineXStart = x;
            // mWidth is set by getSize, which must run before draw.
            final float underlineXEnd = underlineXStart + mWidth;

            paint.setStrokeWidth(underlineThickness);
            canvas.drawLine(underlineXStart, underlineYStart, underlineXEnd, underlineYEnd, paint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            mWidth = (int) paint.measureText(text, start, end);
            if (fm != null) {
                Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
                fm.ascent = paintFm.ascent;
                // Descent and bottom grow by the thickness cut to an int, e.g. 2.5f adds 2px, so
                // the line has room below the text.
                fm.descent = paintFm.descent + (int) underlineThickness;
                fm.top = paintFm.top;
                fm.bottom = paintFm.bottom + (int) underlineThickness;
            }
            return mWidth;
        }
    }

    /**
     * Avoids crashing in {@link ViewTreeObserver#checkIsAlive()} when the observer is no longer alive.
     * @return ViewTreeObserver if its alive, null otherwise
     */
    @Nullable
    public static ViewTreeObserver safeViewTreeObserver(@Nullable View view) {
        // Returns null when the view is null or its observer is no longer alive.
        if (view != null) {
            ViewTreeObserver vto = view.getViewTreeObserver();
            if (vto.isAlive()) {
                return vto;
            }
        }

        return null;
    }

    public static boolean safeRemoveOnGlobalLayoutListener(@Nullable View view, @Nullable ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver vto = safeViewTreeObserver(view);
        if (vto != null && listener != null) {
            // Returns true only when the call was made; false means nothing was removed or added.
            vto.removeOnGlobalLayoutListener(listener);
            return true;
        }

        return false;
    }

    public static boolean safeAddOnGlobalLayoutListener(@Nullable View view, @Nullable ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver vto = safeViewTreeObserver(view);
        if (vto != null && listener != null) {
            vto.addOnGlobalLayoutListener(listener);
            return true;
        }

        return false;
    }
}
