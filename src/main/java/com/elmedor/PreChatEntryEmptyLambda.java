/*
 * A singleton zero-argument Kotlin lambda whose invoke runs an empty perform and returns Unit. It
 * serves as a callback that does nothing.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class PreChatEntryEmptyLambda extends Lambda<Unit> implements Function0<Unit> {
    public static final PreChatEntryEmptyLambda INSTANCE = new PreChatEntryEmptyLambda();

    PreChatEntryEmptyLambda() {
        super(0);
    }

    @Override
    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
    }
}
