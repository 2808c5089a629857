/*
 * Composable row content that shows a fixed confirm label as Text with default styling.
 * ChatFeedAlertDialogText places it inside its confirm TextButton.
 */
package com.elmedor;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;

final class ConfirmButtonLabel extends Lambda implements Function3 {
    /**
     * The label captured when the lambda is created; each compose call shows it unchanged.
     */
    final String $confirmText;

    ConfirmButtonLabel(String str) {
        super(3);
        this.$confirmText = str;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        // Unboxes the generic arguments and returns Unit, as the Function3 contract requires.
        compose((RowScope) scope, (Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void compose(RowScope scope, Composer composer, int i) {
        // Mask 81 keeps bits 0, 4 and 6. The Text is skipped only when bit 4 alone is set there
        // and the composer allows skipping.
        if ((i & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1033670515, i, -1, "com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog.<anonymous>.<anonymous> (AlertDialog.kt:72)");
            }
            TextKt.text(this.$confirmText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only on the skip path; the composer then reuses the previously emitted Text.
        composer.skipToGroupEnd();
    }
}
