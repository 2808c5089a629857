/*
 * Composable body taking a Composer and an int flag word, whose single INSTANCE is wrapped as
 * ComposableSingletons.lambda12. Besides the skip check below, it only calls a trace start and
 * end, each guarded by isTraceInProgress.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AppBarLambda12 extends Lambda implements Function2 {
    public static final AppBarLambda12 INSTANCE = new AppBarLambda12();

    AppBarLambda12() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When i & 3 equals 2 (i = 2 or 6, but not 3) and composer.i() returns true, composer.K()
        // is called and the method returns before any trace call.
        if ((i & 3) == 2 && composer.i()) {
            composer.K();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-535903298, i, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-12.<anonymous> (AppBar.kt:1851)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
