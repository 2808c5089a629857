/*
 * Composable body taking a Composer and an int flag word, whose single INSTANCE is wrapped as
 * ComposableSingletons.lambda3. Its only calls are the skip check below and a trace start and end,
 * each guarded by isTraceInProgress.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class AppBarLambda3 extends Lambda implements Function2 {
    public static final AppBarLambda3 INSTANCE = new AppBarLambda3();

    AppBarLambda3() {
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
            ComposerKt.traceEventStart(-448652169, i, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-3.<anonymous> (AppBar.kt:187)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
