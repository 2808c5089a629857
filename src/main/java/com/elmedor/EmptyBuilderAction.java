package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class EmptyBuilderAction extends Lambda implements Function1 {
    public static final EmptyBuilderAction INSTANCE = new EmptyBuilderAction();

    EmptyBuilderAction() {
        // Arity 1, matching Function1.
        super(1);
    }

    public final void configure(LayoutBuilder.Builder builder) {
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a LayoutBuilder.Builder or null. It is left untouched, and Unit is
        // returned as Function1 requires.
        configure((LayoutBuilder.Builder) obj);
        return Unit.INSTANCE;
    }
}
