/*
 * A no-argument Kotlin function that sends NavigationAction.CancelLeave to its stored action
 * handler. FormMessageScreen passes it to the leave dialog as the cancel callback, and invoke
 * returns Unit as Function0 requires.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class CancelLeaveCallback extends Lambda implements Function0 {
    final Function1 onAction;

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        onAction.invoke(NavigationAction.CancelLeave);
    }

    CancelLeaveCallback(Function1 onAction) {
        super(0);
        this.onAction = onAction;
    }
}
