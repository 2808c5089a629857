package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Ignores its receiver. It fills the action slot in the bubble's modifier so that no action runs.
 */
final class NoOpModifierAction extends Lambda implements Function1 {
    public static final NoOpModifierAction INSTANCE = new NoOpModifierAction();

    NoOpModifierAction() {
        super(1);
    }

    public final void apply(SemanticsPropertyReceiver receiver) {
    }

    @Override
    public Object invoke(Object receiver) {
        apply((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }
}
