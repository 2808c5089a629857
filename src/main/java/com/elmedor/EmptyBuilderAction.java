package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;

final class EmptyBuilderAction extends Lambda implements Function1 {
    public static final EmptyBuilderAction INSTANCE = new EmptyBuilderAction();

    EmptyBuilderAction() {
        // Arity 1, matching Function1.
        super(1);
    }

    public final void configure(Placeable.PlacementScope builder) {
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Placeable.PlacementScope or null. It is left untouched, and Unit is
        // returned as Function1 requires.
        configure((Placeable.PlacementScope) obj);
        return Unit.INSTANCE;
    }
}
