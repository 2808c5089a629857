/*
 * Draws PreviewContent with false as its first argument. Recomposition is skipped when the changed
 * bits show nothing new, and the call is bracketed by trace events only while tracing is active.
 */
package com.elmedor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object AutomatedMessagePreviewLambda3 : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Changed 1 sets force bit 0, so (1 and 0xb) is 1, not 2, and the body always runs.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -354362179,
                    changed,
                    -1,
                    "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-3.<anonymous> (AutomatedMessageContainer.kt:85)",
                )
            }
            PreviewContent.render(
                false,
                composer,
                6,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
