/*
 * Animates a TextView's number from the value it last showed to a new one, formatting each frame
 * as money in a parsed currency. animateNumber reads the previous value from the view's tag and
 * builds a CounterUpdateAction with the start value and the difference. It hands that action a
 * 0-to-1 ValueAnimator, then stores the new value in the tag so the next call starts from it.
 * delayed wraps a callback in a DelayedAction and runs it at once.
 */
package com.elmedor;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.elmedor.appupdate.Currency;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CounterAnimator {
    public static final CounterAnimator instance = new CounterAnimator();

    private CounterAnimator() {
    }

    /**
     * Bit 4 of mask selects the 10000 ms duration; mask 0 keeps the passed duration, and marker is
     * ignored.
     */
    public static void animateNumber$default(TextView textView, String currencyCode, long value, long durationMs, int mask, Object marker) {
        if ((mask & 4) != 0) {
            durationMs = 10000L;
        }
        animateNumber(textView, currencyCode, value, durationMs);
    }

    // The view's tag holds the last shown value; the text is animated from it to the new value.
    public static final void animateNumber(TextView textView, String currencyCode, long value, long durationMs) {
        long startValue;
        Object tag = textView.getTag();
        Long previous = tag instanceof Long ? (Long) tag : null;
        if (previous != null) {
            startValue = previous.longValue();
        } else {
            startValue = value;
        }
        // With no tag, start equals value, so the animator runs with a zero delta and just shows
        // value. A tag that already holds value skips the animation. A non-Long tag also gives
        // start equal to value, but because it is not null, nothing is animated.
        if (textView.getTag() == null || startValue != value) {
            BigDecimal delta = new BigDecimal(value - startValue);
            Currency currency = Currency.Companion.parse(currencyCode);
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            instance.animateCounter(new WeakReference<>(textView), durationMs, startValue, delta, currency).invoke(animator);
            textView.setTag(Long.valueOf(value));
        }
    }

    private final Function1 animateCounter(WeakReference reference, long durationMs, long startValue, BigDecimal delta, Currency currency) {
        return new CounterUpdateAction(durationMs, startValue, delta, reference, currency);
    }

    /**
     * The listener is returned so the caller can later cancel the scheduled action through it.
     */
    public final GameEventListener delayed(Function0 action) {
        DelayedAction delayed = new DelayedAction(action);
        delayed.execute(null);
        return delayed;
    }
}
