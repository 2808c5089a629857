/*
 * Composable body taking a RowScope, a Composer and an int flag word; its single INSTANCE is
 * wrapped as ComposableSingletons.lambda6. Apart from the skip check below, it only makes a trace
 * start and a trace end call, each behind its own isTraceInProgress check.
 */
package com.elmedor;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import androidx.compose.foundation.layout.RowScope;

final class AppBarLambda6 extends Lambda implements Function3 {
    public static final AppBarLambda6 INSTANCE = new AppBarLambda6();

    AppBarLambda6() {
        super(3);
    }

    /**
     * The scope must be a RowScope and the third argument a Number, or the casts throw. Always
     * returns Unit.
     */
    @Override
    public Object invoke(Object scope, Object composer, Object num) {
        invoke((RowScope) scope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope AppBarRow, Composer composer, int i) {
        // The RowScope form tests i & 17 rather than i & 3: i = 16 or 48 passes, i = 17 does not,
        // and when composer.i() is also true composer.K() runs and nothing is traced.
        if ((i & 17) == 16 && composer.i()) {
            composer.K();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(319435933, i, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-6.<anonymous> (AppBar.kt:229)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
