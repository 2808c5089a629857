/*
 * Bridges a Kotlin one-argument function to a BooleanCallback: invoke unboxes its argument as a
 * Boolean and forwards it to the current target, dropping results while no target is set.
 */
package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAdapter implements Function1 {
    private BooleanCallback target;

    public void dispatch(final boolean result) {
        final BooleanCallback target = this.target;
        if (target != null) {
            target.onResult(result);
        }
    }

    public final void setTarget(final BooleanCallback target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object t) {
        this.dispatch((boolean)((Boolean)t));
        return Unit.INSTANCE;
    }
}
