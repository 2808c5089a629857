/*
 * Wraps a no-argument action as a Kotlin Function0 so a scheduler can run it. invoke calls the
 * action, discards its result and returns Unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class DelayedCallback extends Lambda implements Function0 {
    final Function0 action;

    DelayedCallback(Function0 action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        this.action.invoke();
    }
}
