/*
 * Handles touches on a TextView's clickable spans: a press selects the span under the finger and a
 * release runs it, after recording the screen and, when the first span is a URL span, its link. A
 * touch that misses every span, or lands in the right-hand padding, clears the selection and falls
 * through to the default touch handling, which covers scrolling.
 */
package com.elmedor;

import kotlin.collections.ArraysKt;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkClickMovementMethod extends LinkMovementMethod {

    /**
     * Screen name reported to the session tracker on each link release.
     */
    private final String source;

    public LinkClickMovementMethod(String source) {
        this.source = source;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable spannable, MotionEvent motionEvent) {
        // Action codes 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP; moves and other actions
        // go straight to default handling.
        if (motionEvent.getAction() == 0 || motionEvent.getAction() == 1) {
            // Maps the touch into layout coordinates by removing padding and adding scroll, e.g. x
            // 50 with left padding 10 and scroll 0 gives 40.
            float x = (motionEvent.getX() - ((float) widget.getTotalPaddingLeft())) + ((float) widget.getScrollX());
            int y = (((int) motionEvent.getY()) - widget.getTotalPaddingTop()) + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] clickableSpans = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            // Treats touches past the right content edge as outside the text: with width 300,
            // compound right padding 20 and padding end 20, the test reads 280 < 20 + x, so any x
            // above 260 counts as padding.
            boolean isInPadding = ((float) widget.getWidth()) - ((float) widget.getCompoundPaddingRight()) < ((float) widget.getPaddingEnd()) + x;
            if ((!(clickableSpans.length == 0)) && !isInPadding) {
                if (motionEvent.getAction() == 1) {
                    SessionTracker.trackScreen(this.source);
                    // The link URL is recorded only when the first span is a URLSpan.
                    if (ArraysKt.first(clickableSpans) instanceof URLSpan) {
                        String url = ((URLSpan) ArraysKt.first(clickableSpans)).getURL();
                        AnalyticsTracker.INSTANCE.trackMessage(url);
                    }
                    ((ClickableSpan) ArraysKt.first(clickableSpans)).onClick(widget);
                } else {
                    // On press, selecting the span's range gives visual feedback until release;
                    // returning true consumes the event.
                    Selection.setSelection(spannable, spannable.getSpanStart(ArraysKt.first(clickableSpans)), spannable.getSpanEnd(ArraysKt.first(clickableSpans)));
                }
                return true;
            }
            // A miss clears any selection left by an earlier press on a span.
            Selection.removeSelection(spannable);
        }
        return Touch.onTouchEvent(widget, spannable, motionEvent);
    }
}
