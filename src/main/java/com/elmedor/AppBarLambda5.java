/*
 * Composable body taking a Composer and an int flag word, whose single INSTANCE is wrapped as
 * ComposableSingletons.lambda5. Its only calls are the skip check below and a trace start and end,
 * each guarded by isTraceInProgress.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AppBarLambda5 extends Lambda implements Function2 {
    public static final AppBarLambda5 INSTANCE = new AppBarLambda5();

    AppBarLambda5() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // If i & 3 equals 2 (true for i = 2 or 6, false for 3) and composer.i() is true,
        // composer.K() runs and the body returns untraced.
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1103559359, i, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-5.<anonymous> (AppBar.kt:228)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
