/*
 * A singleton, argument-free function object that hides the ProgressService indicator when
 * invoked. invoke calls invoke2 and returns Unit, as Function0 requires.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ClearSessionAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ClearSessionAction INSTANCE = new ClearSessionAction();

    ClearSessionAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        ProgressService.INSTANCE.hide();
    }
}
