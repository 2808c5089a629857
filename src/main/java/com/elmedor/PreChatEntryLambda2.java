/*
 * A singleton two-argument Compose lambda, wrapped as lambda2 in PreChatEntryComposables, that
 * renders PreChatAction. Like lambda1, it may skip itself and traces its body when tracing is
 * active.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class PreChatEntryLambda2 extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final PreChatEntryLambda2 INSTANCE = new PreChatEntryLambda2();

    PreChatEntryLambda2() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key must equal lambda2's key in PreChatEntryComposables. Each call is paired with
            // ComposerKt.traceEventEnd() below.
            ComposerKt.traceEventStart(60317897, i, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ComposableSingletons$PreChatEntryKt.lambda-2.<anonymous> (PreChatEntry.kt:58)");
        }
        // PreChatEntryEmptyLambda is passed as the first argument, so invoking that callback has
        // no effect.
        PreChatAction.render(PreChatEntryEmptyLambda.INSTANCE, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
