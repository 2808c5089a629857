package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Ignores its receiver. It fills the action slot in the bubble's modifier so that no action runs.
 */
final class NoOpAction extends ct4 implements Function1 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(1);
    }

    public final void apply(b09 receiver) {
    }

    @Override
    public Object invoke(Object p1) {
        apply((b09) p1);
        return Unit.a;
    }
}
