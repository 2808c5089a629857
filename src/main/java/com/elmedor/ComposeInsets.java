/*
 * Reads the system-bar window insets for the given instance inside a composer group, and brackets
 * the read with trace events only while Compose tracing is active.
 */
package com.elmedor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

public abstract class ComposeInsets
{
    public static final IntrinsicMeasurable systemBarsForVisualComponents(IntrinsicMeasurable.Instance instance, Composer composer, int index)
    {
        IntrinsicMeasurable i;
        // startGroup and endGroup must pair up on every path; an exception or early return between
        // them would leave the composer's group stack unbalanced.
        composer.startGroup(1816710665);

        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventStart(1816710665, index, -1, "androidx.compose.material3.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:24)");
        }

        i = WindowInsets_androidKt.getSystemBars(instance, composer, index & 14);

        if (ComposerKt.isTraceInProgress())
        {
            ComposerKt.traceEventEnd();
        }

        composer.endGroup();
        return i;
    }
}
