/*
 * Configures and starts one ValueAnimator that moves a shown amount from a start value toward
 * start plus delta. CounterAnimator passes it a 0-to-1 float animator. invoke sets the duration
 * and a decelerating interpolator, registers a per-frame listener and starts the animator. The
 * TextView is held weakly, so frames after the view is collected write nothing.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.MoneyFormatter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class CounterUpdateAction extends Lambda implements Function1 {
    final long durationMs;
    final long startValue;
    final BigDecimal delta;
    final WeakReference reference;
    final Currency currency;

    CounterUpdateAction(long durationMs, long startValue, BigDecimal delta, WeakReference reference, Currency currency) {
        super(1);
        this.durationMs = durationMs;
        this.startValue = startValue;
        this.delta = delta;
        this.reference = reference;
        this.currency = currency;
    }

    @Override
    public Object invoke(Object animator) {
        runAnimation((ValueAnimator) animator);
        return Unit.INSTANCE;
    }

    public final void runAnimation(ValueAnimator valueAnimator) {
        valueAnimator.setDuration(this.durationMs);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> updateText(startValue, delta, reference, currency, animation));
        valueAnimator.start();
    }

    private static final void updateText(long startValue, BigDecimal delta, WeakReference reference, Currency currency, ValueAnimator valueAnimator) {
        // The animated fraction goes through its string form into BigDecimal. For example, start
        // 100, delta 50 and fraction 0.5 give 100 + 25 = 125; longValue truncates any fractional
        // part.
        long value = startValue + delta.multiply(new BigDecimal(valueAnimator.getAnimatedValue().toString())).longValue();
        TextView textView = (TextView) reference.get();
        if (textView != null) {
            // Each frame reformats the amount with the partner's brand initials.
            textView.setText(MoneyFormatter.formatPlainWithDefaults$default(value, currency, LicenseProfile.Companion.getPartner().getBrandInitials(), 0, null, false, 56, null));
        }
    }
}
