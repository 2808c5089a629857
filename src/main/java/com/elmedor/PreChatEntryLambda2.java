package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders the pre-chat action with a do-nothing callback.
 */
final class PreChatEntryLambda2 extends LambdaBase implements Function2<qc1, Integer, Unit> {
    public static final PreChatEntryLambda2 INSTANCE = new PreChatEntryLambda2();

    PreChatEntryLambda2() {
        super(2);
    }

    @Override
    public Unit invoke(qc1 composer, Integer num) {
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void render(qc1 composer, int i) {
        if ((i & 11) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (xc1.G()) {
            // Key must equal lambda2's key in PreChatEntryComposables. Each call is paired with
            // xc1.R() below.
            xc1.S(60317897, i, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ComposableSingletons$PreChatEntryKt.lambda-2.<anonymous> (PreChatEntry.kt:58)");
        }
        PreChatAction.render(PreChatEntryEmptyLambda.INSTANCE, composer, 6);
        if (xc1.G()) {
            xc1.R();
        }
    }
}
