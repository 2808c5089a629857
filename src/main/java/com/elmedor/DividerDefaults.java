/*
 * Singleton giving default divider styling: the thickness is read once from DividerTokenValues
 * when the class loads, and the color is resolved from the token's color-scheme entry on each call
 * inside a Compose replace group.
 */
package com.elmedor;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

public final class DividerDefaults {
    public static final DividerDefaults INSTANCE;
    private static final float thickness = DividerTokenValues.INSTANCE.getThickness();


    private DividerDefaults() { }

    public final long getColor(Composer composer, int $changed) {
        // The group opened here is closed by endReplaceGroup before returning, and the trace
        // events run only while a trace is in progress.
        composer.startReplaceGroup(77461041);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(77461041, $changed, -1, "androidx.compose.material3.DividerDefaults.<get-color> (Divider.kt:115)");
        }

        long color = ColorSchemeResolver.resolve(DividerTokenValues.INSTANCE.getColorToken(), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return color;
    }

    public final float getThickness() {
        return thickness;
    }

    static {
        DividerDefaults instance = new DividerDefaults();
        INSTANCE = instance;
    }
}
