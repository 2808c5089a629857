/*
 * Two composable lookups fetch a string by resource id, and the second also formats it with
 * arguments. Each wraps its lookup in a trace start/end pair, and that pair is emitted only while
 * composition tracing is active.
 */
package com.elmedor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import java.util.Arrays;

public abstract class ComposeStringResources {
    public static final String stringResource(int id, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1223887937, $changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:32)");
        }
        String string = ComposeResources.resources($composer, 0).getString(id);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return string;
    }

    public static final String stringResource(int id, Object[] formatArgs, Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2071230100, $changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:46)");
        }
        // The format arguments are copied into a new array of the same length before they go to
        // the varargs getString.
        String string = ComposeResources.resources($composer, 0).getString(id, Arrays.copyOf(formatArgs, formatArgs.length));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return string;
    }
}
